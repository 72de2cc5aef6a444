/*
 * Checks that ModelManager, rebuilt after clearing its static instance, reports three models and
 * returns null for indexes just outside 0 to 2 and for a picture path that does not exist.
 */
package mirovio.weaponmodforminecraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ModelManagerTest {

    @Test
    public void givesNothingOutsideItsModels() {
        ModelManager.instance = null;
        ModelManager manager = ModelManager.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(3, manager.getCount());
        assertNull(manager.getModel(-1));
        assertNull(manager.getModel(3));
        assertNull(manager.loadBitmap("pics/missing.png"));
    }
}

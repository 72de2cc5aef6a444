/*
 * Builds the list of page models once, at first use, and shares it through a process-wide
 * singleton. The constructor lists the pictures in the "pics" asset folder and reads the texts
 * string array, then pairs them by position. Pages then read models by index and the total count.
 */
package mirovio.weaponmodforminecraft;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ModelManager {

    protected static ModelManager instance;

    protected Context context;
    protected AssetManager assets;
    protected List<ModelItem> models = new ArrayList<ModelItem>();

    protected ModelManager(Context context){
        this.context = context;
        assets = context.getAssets();
        models.clear();
        try {
            String[] picturesPaths = assets.list("pics");
            String[] texts = this.context.getResources().getStringArray(R.array.texts);
            // Only matched pairs become models; e.g. 5 pictures and 4 texts give 4 models.
            int number = Math.min(picturesPaths.length,texts.length);
            for(int i = 0; i<number;i++){
                String text = texts[i];
                Bitmap image = loadBitmap("pics/"+picturesPaths[i]);
                models.add(new ModelItem(text,image));
            }
        } catch (IOException e) {
            // A failure while listing or reading stops the loop; models already added stay in the
            // list.
            Log.e("ModelManager.java","Error while init",e);
        }
    }

    protected Bitmap loadBitmap(String path){
        Bitmap bitmap = null;
        try {
            InputStream inputStream = assets.open(path);
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        }catch (IOException e){
            Log.e("ModelManager.java","Error while reading picture from "+path,e);
        }
        // Returns null when the asset cannot be opened; BitmapFactory also yields null for data it
        // cannot decode.
        return bitmap;
    }

    public static ModelManager getInstance(Context context){
        if(instance==null){
            // Keeps the application context, so the long-lived instance does not hold on to an
            // activity.
            instance = new ModelManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * @param index Номер вкладки, начиная с нуля
     * @return Модель мода для этой вкладки
     */
    public ModelItem getModel(int index){
        // An index outside 0 to count-1 gives null instead of throwing.
        return index>=0 && index < models.size() ? models.get(index) : null;
    }

    public int getCount(){
        return models.size();
    }
}

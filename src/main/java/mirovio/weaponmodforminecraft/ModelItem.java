/*
 * Pairs one page's caption text with its picture; ModelManager creates them and each page fragment
 * displays one.
 */
package mirovio.weaponmodforminecraft;

import android.graphics.Bitmap;

public class ModelItem {

    protected String text;
    protected Bitmap image;

    public ModelItem(String text, Bitmap image){
        this.text = text;
        this.image = image;
    }

    public String getText(){
        return text;
    }

    public Bitmap getImage(){
        return image;
    }
}

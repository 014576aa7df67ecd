// Stand-in for an image loader named imageloader.ImageLoader (can't be had here): Picasso's calls under other names, handed on to Picasso.
package imageloader;

import android.content.Context;

import com.squareup.picasso.Picasso;

public class ImageLoader {

    protected ImageLoader() {
    }

    /** Picasso.with(context); load, placeholder, error and into are Picasso's own. */
    public static Picasso with(Context context) {
        return Picasso.with(context);
    }
}

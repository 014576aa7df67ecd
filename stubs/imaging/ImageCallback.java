// Stand-in for an image callback named imaging.ImageCallback (can't be had here): Picasso's Target under other names, fed by Picasso.
package imaging;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public abstract class ImageCallback {

    /**
     * The Target handed to Picasso. Picasso keeps it only weakly, so this callback holds it
     * strongly; it is one object per callback, so a new load into the same callback replaces
     * the earlier one, as with a Picasso Target.
     */
    final Target target = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            onResourceReady(bitmap, ImageLoader.LoadInfo.of(from));
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            onLoadFailed(errorDrawable);
        }

        @Override
        public void onPrepareLoad(Drawable placeholder) {
        }
    };

    public abstract void onResourceReady(Bitmap bitmap, ImageLoader.LoadInfo loadInfo);

    public abstract void onLoadFailed(Drawable errorDrawable);

    public abstract void onLoadCleared(Drawable placeholder);
}

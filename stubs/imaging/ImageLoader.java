// Stand-in for an image loader named imaging.ImageLoader (can't be had here): Picasso's calls under other names, handed on to Picasso.
package imaging;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class ImageLoader {

    /** Where a bitmap came from; Picasso.LoadedFrom under another name. */
    public enum LoadInfo {
        MEMORY, DISK, NETWORK;

        static LoadInfo of(Picasso.LoadedFrom from) {
            return from == null ? null : valueOf(from.name());
        }
    }

    private final Picasso picasso;

    private ImageLoader(Picasso picasso) {
        this.picasso = picasso;
    }

    /** Picasso.with(context). */
    public static ImageLoader with(Context context) {
        return new ImageLoader(Picasso.with(context));
    }

    /** Picasso.load(path). */
    public Request load(String path) {
        return new Request(picasso.load(path));
    }

    public static final class Request {

        private final RequestCreator creator;

        private Request(RequestCreator creator) {
            this.creator = creator;
        }

        public Request placeholder(int placeholderResId) {
            creator.placeholder(placeholderResId);
            return this;
        }

        public Request error(int errorResId) {
            creator.error(errorResId);
            return this;
        }

        public void into(ImageView target) {
            creator.into(target);
        }

        /**
         * RequestCreator.into(Target). Picasso holds Targets only weakly; the Target handed on
         * is a field of the callback, so it lives as long as the callback does.
         */
        public void into(ImageCallback callback) {
            creator.into(callback.target);
        }
    }
}

package syvirex.tank;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/**
 * The tests' own Picasso: the photo host can't be reached here, so it answers every web address
 * with a small picture made for it, or, when told to, fails every one.
 */
final class TestPictures extends RequestHandler {

    /** Each address asked for, with the picture made for it (null when failing). */
    final Map<String, Object> asked = new ConcurrentHashMap<>();
    private final boolean fail;

    private TestPictures(boolean fail) {
        this.fail = fail;
    }

    static TestPictures install(Context context, boolean fail) throws Exception {
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        TestPictures pictures = new TestPictures(fail);
        Picasso.setSingletonInstance(new Picasso.Builder(context).addRequestHandler(pictures).build());
        return pictures;
    }

    @Override
    public boolean canHandleRequest(Request request) {
        return request.uri.getScheme().startsWith("http");
    }

    @Override
    public Result load(Request request, int networkPolicy) throws IOException {
        if (fail) {
            asked.put(request.uri.toString(), false);
            throw new IOException("no picture here");
        }
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF000000 | request.uri.hashCode());
        asked.put(request.uri.toString(), bitmap);
        return new Result(bitmap, Picasso.LoadedFrom.NETWORK);
    }

    /**
     * Moves the clock on while Picasso's threads work (it batches its results), until done holds
     * (at most 5 s).
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(done.getAsBoolean());
    }
}

/*
 * Builds its only view in code, an ImageView scaled with FIT_CENTER on a black background.
 * ImageLoader loads the URL from the TAG_URL extra into it asynchronously.
 */
package norvalor.tweedb.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import norvalor.tweedb.ui.base.BaseActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows the image whose URL comes in the extra "TAG_URL" over the whole screen.
 */
public class FullScreenAvatarActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundColor(Color.BLACK);
        setContentView(imageView);

        // A missing extra gives a null URI, which is passed to ImageLoader as it is.
        ImageLoader.getInstance().displayImage(getIntent().getStringExtra("TAG_URL"), imageView);
    }
}

package com.solnofen.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.quandaren.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import server.ReplacementServer;
import testsupport.Await;
import testsupport.SavedImages;
import testsupport.TestServer;

/**
 * The share page as NativeLinkHandler opens it for a WeChat share link of type 1: the item's poster, saved and sent to
 * WeChat from there.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SharActivityTest {

    @Test
    public void aLogoPosterIsDrawnSavedAndOfferedToWeChatWhichIsMissingHere() {
        ReplacementServer server = TestServer.start();
        String link = "native://wxShare?scene=0&type=1&itemId=1005&source=1&showLogo=1&icon="
                + Uri.encode(server.baseUrl() + "/img/app_icon.png") + "&https://shop.example/page/item/item.html?itemId=1005";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SharActivity.class).putExtra("isWxShare", true).putExtra("message", link);
        SharActivity page = Robolectric.buildActivity(SharActivity.class, intent).setup().get();

        ImageView picture = page.findViewById(R.id.iv_bg);
        Await.until(() -> picture.getDrawable() != null);
        Bitmap poster = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        assertEquals(750, poster.getWidth());
        assertEquals(1180, poster.getHeight());
        // the QR code is black and white; the logo builder puts the icon over its centre
        int centre = poster.getPixel(610, 890);
        assertNotEquals(Color.BLACK, centre);
        assertNotEquals(Color.WHITE, centre);

        page.findViewById(R.id.iv_save).performClick();
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("750x1180"), SavedImages.sizes());
        page.findViewById(R.id.pop_ll_wx).performClick();
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Checks that the "type" extra picks the page: 2 shows the privacy policy titled 隐私政策, and no
 * intent falls back to the user agreement titled 用户协议. A click on the toolbar's first child closes
 * the page.
 */
package com.dorrevik.chengguan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PolicyActivityTest {
    private PolicyActivity open(Intent intent) {
        return Robolectric.buildActivity(PolicyActivity.class, intent).setup().get();
    }

    @Test
    public void typeChoosesTextAndNavigationCloses() {
        Intent privacy = new Intent(RuntimeEnvironment.getApplication(), PolicyActivity.class).putExtra("type", 2);
        PolicyActivity page = open(privacy);
        assertEquals("隐私政策", page.mToolbar.getTitle());
        // The title and text fields are read straight from the activity, to compare the shown text
        // with the source string.
        assertEquals(page.privacy_policy, page.mTvAstContent.getText().toString());

        page = open(null);
        Toolbar toolbar = page.findViewById(R.id.toolbar);
        assertEquals("用户协议", toolbar.getTitle());
        assertEquals(page.user_agreement, ((TextView) page.findViewById(R.id.tv_ast_content)).getText().toString());
        // The toolbar's first child is clicked, and the assertion below shows that this finishes
        // the activity.
        toolbar.getChildAt(0).performClick();
        assertTrue(page.isFinishing());
    }
}

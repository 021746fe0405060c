package com.project.xycloud.ui;

import com.project.xycloud.AppTestBase;
import com.project.xycloud.R;
import com.project.xycloud.utils.SharedPreUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class LoginJobsTest extends AppTestBase {

    @Test
    public void passwordLoginOpensHomeAndStoresTheSession() {
        MainActivity main = login();
        assertEquals("u1", SharedPreUtils.getInstance().getString("userId", ""));
        assertFalse(SharedPreUtils.getInstance().getString("accessToken", "").isEmpty());
        assertEquals("13800000000", SharedPreUtils.getInstance().getString("personEtValue", ""));
        waitFor("home news", () -> !text(main, R.id.home_news1_title_tv).isEmpty());
    }
}

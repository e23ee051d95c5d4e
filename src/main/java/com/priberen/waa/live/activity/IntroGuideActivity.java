/*
 * Turns each drawable in PAGES into a full-size ImageView and hands the list to
 * IntroGuidePagerAdapter inside the ViewPager. The activity listens to page changes to show or
 * hide the enter button. Pressing that button starts MainActivity and closes the guide.
 */
package com.priberen.waa.live.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.priberen.waa.live.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Guide pages shown on the first start of a version; the button on the last page opens
 * MainActivity.
 */
public class IntroGuideActivity extends Activity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * The array order is the page order, and the last entry is the page that reveals the enter
     * button, so adding a page moves the button with it.
     */
    private static final int[] PAGES = {R.drawable.intro_guide_1, R.drawable.intro_guide_2, R.drawable.intro_guide_3};

    ViewPager pager;
    Button enterButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro_guide);
        List<View> pages = new ArrayList<View>();
        for (int res : PAGES) {
            ImageView page = new ImageView(this);
            page.setScaleType(ImageView.ScaleType.FIT_XY);
            page.setImageResource(res);
            pages.add(page);
        }
        pager = (ViewPager) findViewById(R.id.intro_guide_pager);
        pager.setAdapter(new IntroGuidePagerAdapter(pages));
        pager.setOnPageChangeListener(this);
        enterButton = (Button) findViewById(R.id.intro_guide_enter);
        enterButton.setOnClickListener(this);
        // The button starts hidden, and only onPageSelected turns it on once the user reaches the
        // last page.
        enterButton.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(this, MainActivity.class));
        // finish takes the guide off the back stack, so Back from MainActivity does not come back
        // here.
        finish();
    }

    @Override
    public void onPageSelected(int position) {
        // The enter button shows on the last page only.
        enterButton.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

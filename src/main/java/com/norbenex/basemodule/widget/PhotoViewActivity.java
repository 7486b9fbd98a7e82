/*
 * startMe passes the URL list and the starting index as extras. onCreate builds a ViewPager2 in
 * code, and its adapter creates one full-size ImageView per page and loads that page's URL with
 * Glide. The window goes full screen, and the pager is black behind the images.
 */
package com.norbenex.basemodule.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/** Full-screen pages of images, opened at a position; a tap closes it. */
public class PhotoViewActivity extends AppCompatActivity {

    public static void startMe(Context context, ArrayList<String> urls, int position) {
        context.startActivity(new Intent(context, PhotoViewActivity.class)
                .putStringArrayListExtra("urls", urls).putExtra("position", position));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The list must be present, because getItemCount uses its size.
        List<String> urls = getIntent().getStringArrayListExtra("urls");
        ViewPager2 pager = new ViewPager2(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView iv = new ImageView(parent.getContext());
                // -1 is MATCH_PARENT in both directions, which ViewPager2 requires of its pages.
                iv.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                iv.setOnClickListener(v -> finish());
                return new RecyclerView.ViewHolder(iv) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                Glide.with(holder.itemView).load(urls.get(position)).into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return urls.size();
            }
        });
        // Set after the adapter so the index can apply; false jumps without a scroll animation,
        // and ViewPager2 clamps an index past the end to the last page.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0), false);
        setContentView(pager);
    }
}

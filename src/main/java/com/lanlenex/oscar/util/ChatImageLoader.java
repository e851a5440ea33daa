/*
 * Fetches a chat item's image as a bitmap with Glide and hands it to an ImageSaveTask on the disk
 * executor, together with the caller's callback; a failed load runs onFailed instead.
 */
package com.lanlenex.oscar.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lanlenex.oscar.db.dao.ChatDao;
import com.lanlenex.oscar.db.model.ChatItem;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.repositories.ImageSaveTask;

public class ChatImageLoader {
    public static final int DEFAULT_FLAGS = 0;


    public AppExecutors executor;
    public ChatDao chatDao;


    public ChatImageLoader(AppExecutors executor, ChatDao chatDao) {
        this.executor = executor;
        this.chatDao = chatDao;
    }

    public void loadBitmap(Context context, ChatItem chatItem, AppExecutors.ResultCallback2<String> callback, Runnable onFailed) {


        RequestBuilder<Bitmap> bitmapRequest = Glide.with(context).asBitmap()
                .load(chatItem.getUrl());

        bitmapRequest.into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadFailed(Drawable drawable) {
                onFailed.run();
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // The request must deliver a bitmap or a ClassCastException follows.
                // Saving runs on diskIO, not on the thread delivering the result.
                executor.diskIO.execute(new ImageSaveTask(ChatImageLoader.this, chatItem, context, callback, resource, 1));

            }
        });
    }

}

/*
 * Shows photo paths or URLs followed by a trailing "add image" cell, capped at maxSize cells.
 * getItemCount adds one slot for the add cell until the list reaches maxSize, and onBindViewHolder
 * treats the position equal to images.size() as that add cell and hides its delete button. Clicks
 * on an image and on its delete button are forwarded to the optional listeners with the bound
 * position. The caller keeps the images list and must notify the adapter after changing it.
 */
package com.dalnoria.integritytraining.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.utils.Logger;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class TakePhotoAdapter extends RecyclerView.Adapter<TakePhotoAdapter.ViewHolder> {

    /**
     * Same list object the caller passed in; entries are either network URLs or local file paths.
     */
    ArrayList<String> images;
    /**
     * Upper bound on cells; once images reaches it, the add cell is no longer counted.
     */
    int maxSize;

    onItemClickListener onItemClickListener;
    onDeleteListener onDeleteListener;

    public void setOnItemClickListener(TakePhotoAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnDeleteListener(TakePhotoAdapter.onDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public TakePhotoAdapter(ArrayList<String> images, int maxSize) {
        this.images = images;
        this.maxSize = maxSize;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_image, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (images.size() > 0) {
            // This position is the extra add cell that getItemCount appends after the last image.
            if (position == images.size()) {
                //添加图片
                Picasso.get().load(R.drawable.ic_add_image).into(holder.img_img);
                holder.img_delete.setVisibility(View.GONE);
            } else {
                Logger.i("imageUrl", images.get(position));
                // Any string containing "www" or "http" loads from the network with placeholder
                // and error images; anything else is read as a local file.
                if (images.get(position).contains("www") || images.get(position).contains("http"))
                    //网络图片
                    Picasso.get().load(images.get(position)).placeholder(R.drawable.loading_image).error(R.drawable.zanwutupian).into(holder.img_img);
                else //本地图片
                    Picasso.get().load(new File(images.get(position))).into(holder.img_img);
                holder.img_delete.setVisibility(View.VISIBLE);
            }
        } else {
            //显示添加图片
            Picasso.get().load(R.drawable.ic_add_image).into(holder.img_img);
            holder.img_delete.setVisibility(View.GONE);
        }

        // Listeners are attached only if set before binding, so setting one later affects only
        // cells bound afterwards.
        if (onItemClickListener != null) {
            holder.img_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On the add cell this position equals images.size(), which lets the caller
                    // tell "add" apart from tapping an existing photo.
                    onItemClickListener.onItemClick(position);
                }
            });
        }
        if (onDeleteListener != null) {
            holder.img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDeleteListener.onDelete(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // With maxSize 9: three images give 4 cells, nine give 9 with no add cell, and an empty
        // list gives only the add cell. More than nine images still give 9 cells, so the extra
        // images are not shown.
        if (images.size() >= maxSize) {
            return maxSize;
        } else if (images.size() != 0) {
            return images.size() + 1;
        } else {
            return 1;
        }
    }

    /**
     * Caches the image view and its delete button for reuse across binds.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView img_img;
        public final ImageView img_delete;

        public ViewHolder(View view) {
            super(view);
            img_img = view.findViewById(R.id.img_img_add);
            img_delete = view.findViewById(R.id.img_delete);
        }
    }

    /**
     * 点击子项
     */
    public interface onItemClickListener {
        void onItemClick(int position);
    }

    /**
     * 点击删除
     */
    public interface onDeleteListener {
        void onDelete(int position);
    }
}

/*
 * Shows a list of image paths as RecyclerView cells in one of two modes chosen at construction. In
 * mode 1 each path gets a thumbnail with a delete control, and one extra trailing cell opens the
 * photo picker unless nine paths are already held. In mode 2 the cells are thumbnails only. In
 * both modes, tapping a photo opens PhotoPreview on the whole list at that index. The adapter
 * holds the caller's list itself, so deletions change that list, and the picker is handed that
 * same list.
 */
package me.iwf.photopicker.widget;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPreview;
import me.iwf.photopicker.R;
import me.iwf.photopicker.PhotoPickerHelper;

/**
 * 用户图片
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    /**
     * The caller's list, kept by reference: deleting a cell removes the entry from it, and the
     * picker and preview receive it.
     */
    private ArrayList<String> photoPaths;
    // 1: editable list with a trailing "add" item, 2: preview only
    private int mode;
    /**
     * Pixel inset from the grid spacing dimension, read once and applied to every cell in mode 1
     * only.
     */
    int padding;

    /**
     * The context must be an Activity: it is cast here for the inflater and again when opening the
     * picker or preview, so any other Context throws ClassCastException.
     */
    public PhotoAdapter(Context context, ArrayList<String> photoPaths, int mode) {
        this.context = context;
        this.photoPaths = photoPaths;
        this.mode = mode;
        inflater = ((Activity) context).getLayoutInflater();
        padding = context.getResources().getDimensionPixelOffset(R.dimen.margin_grid_spacing);
    }

    public PhotoAdapter(Context context, ArrayList<String> photoPaths) {
        // Defaults to mode 1, the editable list with the trailing add cell.
        this(context, photoPaths, 1);
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so parent only supplies layout params; RecyclerView attaches the
        // view itself.
        View itemView = inflater.inflate(R.layout.__picker_item_photo, parent, false);
        return new PhotoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, final int position) {
        if (mode == 1) {
            holder.photoView.setPadding(padding, padding, padding, padding);
            // the last item acts as the "add photo" button
            if (position == getItemCount() - 1) {
                // Placeholder and error are the same default icon, so the add cell shows that icon
                // whatever the load does.
                Glide.with(context)
                        .load("")
                        .centerCrop()
                        .thumbnail(0.1f)
                        .placeholder(R.drawable.icon_pic_default)
                        .error(R.drawable.icon_pic_default)
                        .into(holder.photoView);
                holder.photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Nine is the cap: at exactly 9 paths a toast appears and the picker is
                        // not opened.
                        if (photoPaths != null && photoPaths.size() == 9) {
                            Toast.makeText(context, "已选了9张图片", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        PhotoPickerHelper.openPicker((Activity) context, photoPaths);
                    }
                });
                // Holders are recycled, so a holder last bound to a photo would otherwise keep its
                // delete control visible on the add cell.
                holder.deleteView.setVisibility(View.GONE);
            } else {
                Log.e("file",photoPaths.get(position));
                // Paths are treated as local files and passed to Glide as file URIs; mode 2 passes
                // the raw string instead.
                Uri uri = Uri.fromFile(new File(photoPaths.get(position)));
                Glide.with(context)
                        .load(uri)
                        .centerCrop()
                        .thumbnail(0.1f)
                        .placeholder(R.drawable.__picker_default_weixin)
                        .error(R.drawable.__picker_ic_broken_image_black_48dp)
                        .into(holder.photoView);
                // Set visible explicitly because a recycled holder may have been the add cell,
                // where it was hidden.
                holder.deleteView.setVisibility(View.VISIBLE);
                holder.deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes from the shared list, then rebinds every cell, which also moves
                        // the add cell up by one slot.
                        photoPaths.remove(position);
                        notifyDataSetChanged();
                    }
                });
                holder.photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // mode is always 1 in this branch, so the preview shows its delete button.
                        PhotoPreview.builder()
                                .setPhotos(photoPaths)
                                .setShowDeleteButton(mode == 1)
                                .setCurrentItem(position)
                                .start((Activity) context);
                    }
                });
            }
        } else if (mode == 2) {
            // Mode 2 has no add cell and applies no padding; deleteView stays hidden as the holder
            // constructor left it.
            Log.e("pic",photoPaths.get(position));
            Glide.with(context)
                    .load(photoPaths.get(position))
                    .centerCrop()
                    .thumbnail(0.1f)
                    .placeholder(R.drawable.__picker_default_weixin)
                    .error(R.drawable.__picker_ic_broken_image_black_48dp)
                    .into(holder.photoView);
            holder.photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // mode is 2 here, so the preview opens without a delete button.
                    PhotoPreview.builder()
                            .setPhotos(photoPaths)
                            .setShowDeleteButton(mode == 1)
                            .setCurrentItem(position)
                            .start((Activity) context);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // For example, 9 paths give 10 items in mode 1 and 9 in mode 2; any other mode value
        // counts paths but binds nothing.
        return mode == 1 ? photoPaths.size() + 1 : photoPaths.size();
    }

    /**
     * Looks up the cell's views once per holder; the selected and cover views are always hidden,
     * and delete starts hidden until a photo cell in mode 1 shows it.
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView photoView;
        private View selectedView;
        public View coverView;
        public View deleteView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photoView = (ImageView) itemView.findViewById(R.id.iv_photo);
            selectedView = itemView.findViewById(R.id.v_selected);
            selectedView.setVisibility(View.GONE);

            coverView = itemView.findViewById(R.id.cover);
            coverView.setVisibility(View.GONE);
            deleteView = itemView.findViewById(R.id.v_delete);
            deleteView.setVisibility(View.GONE);

        }
    }
}

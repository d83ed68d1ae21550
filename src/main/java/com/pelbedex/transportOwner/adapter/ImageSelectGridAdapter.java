/*
 * Shows picked media as a grid of thumbnails, plus a trailing "add" cell while fewer than
 * maxSelectNum items are held. Each cell is bound either as the add cell, whose image click is
 * passed to the OnAddPicClickListener, or as a media cell that loads its image with Glide and has
 * a delete control that removes the item from the list and notifies the view. setData keeps the
 * caller's list by reference, so deletions here also change that list. Neither setData nor
 * setMaxSelectNum notifies the view, so the caller must refresh it after calling them.
 */
package com.pelbedex.transportOwner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelbedex.transportOwner.R;

import java.util.ArrayList;
import java.util.List;

public class ImageSelectGridAdapter extends RecyclerView.Adapter<ImageSelectGridAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private List<LocalMedia> medias = new ArrayList<>();
    /**
     * Upper bound on held items; getItemCount and the delete logic compare against it, so changing
     * it later needs a full refresh.
     */
    private int maxSelectNum = 9;
    protected OnItemClickListener onItemClickListener;
    private OnAddPicClickListener addPicClickListener;

    public ImageSelectGridAdapter(Context context, OnAddPicClickListener addPicClickListener) {
        inflater = LayoutInflater.from(context);
        this.addPicClickListener = addPicClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView selectImageView;
        LinearLayout deleteLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            selectImageView = itemView.findViewById(R.id.iv_select_pic);
            deleteLayout = itemView.findViewById(R.id.ll_delete);
        }
    }

    /**
     * The add cell sits directly after the last media item, so it only exists while getItemCount
     * adds the extra slot.
     */
    private boolean isAddPosition(int position) {
        return position == medias.size();
    }

    private void onAddPicClicked(View v) {
        addPicClickListener.onAddPic();
    }

    /**
     * The position is NO_POSITION while a removal is still pending, and such clicks are ignored.
     * A removal from a full grid brings the add cell back, which is notified as an insertion. The
     * range update rebinds the following cells so that their positions stay current.
     */
    private void onDeleteClicked(ViewHolder holder, View view) {
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition != RecyclerView.NO_POSITION) {
            medias.remove(adapterPosition);
            notifyItemRemoved(adapterPosition);
            // Example with max 9: a full grid has 9 cells and no add cell; deleting one leaves 8
            // items, which equals max - 1, so the add cell reappears at position 8.
            if (medias.size() == maxSelectNum - 1) {
                notifyItemInserted(medias.size());
            }
            notifyItemRangeChanged(adapterPosition,medias.size());
        }
    }

    /**
     * The position is read when the click happens, not when the cell was bound, so it follows
     * later removals.
     */
    private void notifyItemClicked(ViewHolder holder,View view){
        int adapterPosition = holder.getAdapterPosition();
        onItemClickListener.onItemClick(adapterPosition,view);
    }

    @Override
    public int getItemCount() {
        // Example with max 9: 3 items give 4 cells, the fourth being the add cell; 9 items give
        // exactly 9 cells and no add cell.
        if (medias.size() < maxSelectNum) {
            return medias.size() + 1;
        } else {
            return medias.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the add cell and type 2 a media cell; both use the same layout and differ
        // only in how they are bound.
        if (isAddPosition(position)) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        if (getItemViewType(position) == 1) {
            holder.selectImageView.setImageResource(R.mipmap.ic_addpic);
            // Clicking the add icon only calls the listener; adding media and refreshing the grid
            // are left to it.
            holder.selectImageView.setOnClickListener(this::onAddPicClicked);
            // INVISIBLE rather than GONE keeps the delete area's space, so the add cell lines up
            // with the media cells.
            holder.deleteLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteLayout.setVisibility(View.VISIBLE);

            // The holder is passed instead of the bound position so the delete uses the cell's
            // current adapter position.
            holder.deleteLayout.setOnClickListener(v->onDeleteClicked(holder,v));

            LocalMedia media = medias.get(position);

            String path;
            // A compressed path wins whenever compression happened, even after cutting; the cut
            // path is used only when cut but not compressed, and the original path otherwise.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }

            // centerCrop fills the cell, and DiskCacheStrategy.ALL caches both the source and the
            // transformed image so rebinding scrolled cells avoids reloading.
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            Glide.with(holder.itemView.getContext())
                    .load(path)
                    .apply(requestOptions)
                    .into(holder.selectImageView);

            // The item click is wired only if a listener was set before this cell was bound.
            if (onItemClickListener!=null){
                holder.itemView.setOnClickListener(v->notifyItemClicked(holder,v));
            }
        }
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.adapter_select_image_grid_item, parent, false);
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The list is stored, not copied, and the view is not notified.
     */
    public void setData(@NonNull List<LocalMedia> medias) {
        this.medias = medias;
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public interface OnAddPicClickListener {
        void onAddPic();
    }
}

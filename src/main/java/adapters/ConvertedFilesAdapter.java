/*
 * Binds the converted-file rows that an AsyncListDiffer holds into recycled row views. Callers
 * replace the list through the differ, which works out the changes and notifies this adapter.
 * getItemCount and onBindViewHolder both read the differ's current list, so positions always
 * agree. Each bound row passes its menu button's click, along with that row's item, to the
 * listener given at construction.
 */
package adapters;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.eltavio.svgviewes.R;

import models.ConvertedFile;

/**
 * Rows of the converted files: thumbnail, name, size, date and a menu button.
 */
public final class ConvertedFilesAdapter extends RecyclerView.Adapter<ConvertedFilesAdapter.ViewHolder> {
    public interface OnFileActionListener {
        void onFileMenuClick(ConvertedFile fileInfo, View view);
    }

    /**
     * Both checks compare references. A list rebuilt from new ConvertedFile objects therefore
     * counts every row as removed and reinserted, even when all texts match; only the very same
     * instance counts as unchanged.
     */
    public static final DiffUtil.ItemCallback<ConvertedFile> DIFF_CALLBACK = new DiffUtil.ItemCallback<ConvertedFile>() {
        @Override
        public boolean areItemsTheSame(ConvertedFile oldItem, ConvertedFile newItem) {
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(ConvertedFile oldItem, ConvertedFile newItem) {
            return oldItem == newItem;
        }
    };

    public final OnFileActionListener listener;
    /**
     * The differ is built with this adapter, so its change notifications go straight here;
     * submitting a new list to this field is how the rows are replaced.
     */
    public final AsyncListDiffer<ConvertedFile> differ = new AsyncListDiffer<>(this, DIFF_CALLBACK);

    public ConvertedFilesAdapter(OnFileActionListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_converted_file, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The thumbnail uses the decoded bitmap when present; otherwise it decodes the file at its
        // path each time the row is bound.
        ConvertedFile item = differ.getCurrentList().get(position);
        if (item.bitmap != null) {
            holder.imgThumbnail.setImageBitmap(item.bitmap);
        } else if (item.file != null) {
            holder.imgThumbnail.setImageBitmap(BitmapFactory.decodeFile(item.file.getPath()));
        }
        holder.tvFileName.setText(item.name);
        holder.tvFileSize.setText(item.size);
        holder.tvFileDate.setText(item.lastModified);
        // The lambda captures this row's item, so rebinding the holder to another position
        // installs a new listener carrying the new item.
        holder.imgFileMenu.setOnClickListener(view -> listener.onFileMenuClick(item, view));
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imgThumbnail;
        public final TextView tvFileName;
        public final TextView tvFileSize;
        public final TextView tvFileDate;
        public final ImageView imgFileMenu;

        /**
         * Each view is looked up once per inflated row, then reused by every later binding of this
         * holder.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            imgThumbnail = itemView.findViewById(R.id.imgThumbnail);
            tvFileName = itemView.findViewById(R.id.tvFileName);
            tvFileSize = itemView.findViewById(R.id.tvFileSize);
            tvFileDate = itemView.findViewById(R.id.tvFileDate);
            imgFileMenu = itemView.findViewById(R.id.imgFileMenu);
        }
    }
}

// Stand-in for me.iwf.photopicker.adapter.PopupDirectoryListAdapter (PhotoPicker library, app-modified; not served):
// the list of media folders shown in the folder pop-up, one row per directory with its name (the directory's
// getName(), else its text), reporting the tapped position to the listener set with j().
package me.iwf.photopicker.adapter;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

import java.lang.reflect.Method;
import java.util.List;

public class PopupDirectoryListAdapter extends RecyclerView.Adapter<PopupDirectoryListAdapter.ViewHolder> {
    private final RequestManager glide;
    private final List<?> directories;
    private final int type;
    private a_2 listener;

    public PopupDirectoryListAdapter(RequestManager glide, List<?> directories, int type) {
        this.glide = glide;
        this.directories = directories;
        this.type = type;
    }

    /** Sets the listener told which directory was tapped. */
    public void j(a_2 listener) {
        this.listener = listener;
    }

    public int getType() {
        return type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is only a TextView with the folder name; glide is kept but loads no folder
        // cover here, and no photo count is shown, unlike the library's rows.
        TextView textView = new TextView(parent.getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, parent.getResources().getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 62, parent.getResources().getDisplayMetrics());
        textView.setPadding(padding, 0, padding, 0);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final int index = position;
        holder.name.setText(nameOf(directories.get(position)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.click(index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return directories == null ? 0 : directories.size();
    }

    private static String nameOf(Object directory) {
        if (directory == null) {
            return "";
        }
        try {
            Method getName = directory.getClass().getMethod("getName");
            Object name = getName.invoke(directory);
            return name == null ? "" : name.toString();
        } catch (Exception e) {
            return directory.toString();
        }
    }

    public interface a_2 {
        void click(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(TextView itemView) {
            super(itemView);
            name = itemView;
        }
    }
}

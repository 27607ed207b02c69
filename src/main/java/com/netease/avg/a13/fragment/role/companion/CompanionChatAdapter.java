/*
 * Feeds a RecyclerView with a list of chat lines, each flagged as sent by the user or not. User
 * lines are aligned to the end with the send bubble, and other lines to the start with the receive
 * bubble. The adapter keeps the caller's list object itself, so addMessage appends to that shared
 * list and announces only the single new item at its end.
 */
package com.netease.avg.a13.fragment.role.companion;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.avg.a13.R;

import java.util.List;

public class CompanionChatAdapter extends RecyclerView.Adapter<CompanionChatAdapter.ChatViewHolder> {

    /**
     * Text and sender side are final, so a message never changes after construction.
     */
    public static class ChatMessage {
        public final String text;
        public final boolean isUser;

        public ChatMessage(String text, boolean isUser) {
            this.text = text;
            this.isUser = isUser;
        }
    }

    public static class ChatViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvMessage;
        public final View vAvatarPlaceholder;
        public final View vSpacer;

        public ChatViewHolder(@NonNull View itemView) {
            super(itemView);
            tvMessage = itemView.findViewById(R.id.tv_chat_message);
            vAvatarPlaceholder = itemView.findViewById(R.id.v_role_avatar_placeholder);
            vSpacer = itemView.findViewById(R.id.v_spacer);
        }
    }

    /**
     * This is the same list object passed to the constructor, not a copy; changes made to it
     * outside addMessage must be announced to the adapter by whoever makes them.
     */
    private final List<ChatMessage> mMessages;

    public CompanionChatAdapter(List<ChatMessage> messages) {
        mMessages = messages;
    }

    public void addMessage(ChatMessage message) {
        mMessages.add(message);
        // After the append, the new item is at the last index; for example, a list that had 4
        // items gets its fifth at index 3.
        notifyItemInserted(mMessages.size() - 1);
    }

    @NonNull
    @Override
    public ChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_companion_chat_message, parent, false);
        return new ChatViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ChatViewHolder holder, int position) {
        ChatMessage message = mMessages.get(position);
        holder.tvMessage.setText(message.text);

        // The cast requires the root of item_companion_chat_message to be a LinearLayout,
        // otherwise binding throws ClassCastException.
        LinearLayout itemRoot = (LinearLayout) holder.itemView;
        // Gravity, visibility and background are set in both branches because holders are
        // recycled, and one may still carry the other side's look from a previous bind.
        if (message.isUser) {
            itemRoot.setGravity(Gravity.END);
            holder.vAvatarPlaceholder.setVisibility(View.GONE);
            holder.vSpacer.setVisibility(View.GONE);
            holder.tvMessage.setBackgroundResource(R.drawable.chat_send_bubble_bg);
        } else {
            itemRoot.setGravity(Gravity.START);
            holder.vAvatarPlaceholder.setVisibility(View.GONE);
            holder.vSpacer.setVisibility(View.GONE);
            holder.tvMessage.setBackgroundResource(R.drawable.chat_receive_bubble_bg);
        }
    }

    @Override
    public int getItemCount() {
        return mMessages.size();
    }
}

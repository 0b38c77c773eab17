/*
 * Adapts a list of IM messages to a RecyclerView and uses each message's content type as its view
 * type, so MessageViewHolder can build a matching holder. Only ordinary message types are bound,
 * and each bound holder receives the message, this adapter and, if set, the shared RecyclerView.
 * The activity supplies the list and can read it back through getMessages.
 */
package cn.sylato.activity.feedback;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.openim.android.sdk.models.Message;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter {
    
    List<Message> messages = new ArrayList<>();
    private RecyclerView recyclerView;
    
    boolean hasStorage = true;
    public FeedbackActivity feedbackActivity;

    public MessageAdapter(FeedbackActivity feedbackActivity) {
        this.feedbackActivity = feedbackActivity;
    }


    /**
     * Stores the given list itself, not a copy, and does not notify. Callers must trigger a
     * refresh, and later changes to the list show through the adapter.
     */
    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    @Override
    public int getItemViewType(int position) {
        return messages.get(position).getContentType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return MessageViewHolder.createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Message message = messages.get(position);

        // 只有普通消息类型才绑定数据
        if (getItemViewType(position) != 201 && getItemViewType(position) <= 1200) {
            // Binding happens only for types other than 201 and at most 1200. For example, 101 is
            // bound, while 201 or 1201 keep the holder as created. The cast relies on
            // createViewHolder returning a MsgViewHolder for these types.
            MessageViewHolder.MsgViewHolder msgViewHolder =
                    (MessageViewHolder.MsgViewHolder) holder;
            msgViewHolder.setMessageAdapter(this);
            msgViewHolder.bindData(message, position);
            if (recyclerView != null)
                msgViewHolder.bindRecyclerView(recyclerView);

        }
    }

    @Override
    public int getItemCount() {
        // Null-safe because setMessages accepts any list, including null.
        return messages == null ? 0 : messages.size();
    }

    public static class Send_State {
        public final static int SENDING = 1;
        public final static int SEND_SUCCESS = 2;
        public final static int SEND_FAILED = 3;
    }


    public List<Message> getMessages() {
        return messages;
    }

    /**
     * Must be called before binding for holders to receive the RecyclerView; holders that were
     * already bound are not updated.
     */
    public void bindRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}

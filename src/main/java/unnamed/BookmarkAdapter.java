/*
 * Binds ReelUser accounts to rows of rowLayout and loads each account's picture through
 * ImageLoader. Every bind sets the row's taps again: the row starts the stories screen, and the
 * picture fills the single preview shared by all rows. When showLike is set, the heart goes to
 * BookmarkClickListener, which gets this adapter, the bound position and the holder. The heart's
 * image is read from the saved favourites on each bind, so a rebind shows the saved state at that
 * moment.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.app.photovideo.photoeditor.videodownloader.mactivity.Download_instastory_Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * List of story accounts. A row opens the account's stories, its picture opens the preview
 * (previewImage inside previewLayout, name in previewText; a tap on the preview closes it) and its
 * heart adds or removes the account from the favourites.
 */
public class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.BookmarkViewHolder> {
    public Activity activity;
    public ArrayList<ReelUser> items;
    public ImageView previewImage;
    public RelativeLayout previewLayout;
    public TextView previewText;
    /** The list shows favourites only, so an account taken out of them leaves the list. */
    public boolean favouritesOnly;
    /**
     * When false, every row hides its heart; when true, the heart's image comes from the saved
     * favourites.
     */
    public boolean showLike;
    /** Set once a favourite was added from this list. */
    public boolean changed;
    /**
     * Every row is inflated from this layout. picture and username must exist in it, while
     * fullName and the heart may be absent.
     */
    public int rowLayout = R.layout.bookmark_item;

    public BookmarkAdapter(Activity activity, ArrayList<? extends MediaItem> items, ImageView previewImage,
                           RelativeLayout previewLayout, TextView previewText, boolean showLike) {
        // For lists that are not favourites-only: it passes favouritesOnly as false.
        this(activity, items, previewImage, previewLayout, previewText, false, showLike);
    }

    @SuppressWarnings("unchecked")
    public BookmarkAdapter(Activity activity, ArrayList<? extends MediaItem> items, ImageView previewImage,
                           RelativeLayout previewLayout, TextView previewText, boolean favouritesOnly, boolean showLike) {
        this.activity = activity;
        // Search and favourites keep their lists as MediaItems; InstagramApi fills them with ReelUsers.
        this.items = (ArrayList<ReelUser>) items;
        this.previewImage = previewImage;
        this.previewLayout = previewLayout;
        this.previewText = previewText;
        this.favouritesOnly = favouritesOnly;
        this.showLike = showLike;
        // The tap that hides the preview is set once, on the shared layout, not per row; with no
        // layout, showPreview returns early.
        if (previewLayout != null) {
            previewLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public BookmarkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BookmarkViewHolder(LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(final BookmarkViewHolder holder, int position) {
        final ReelUser user = items.get(position);
        holder.username.setText(user.username);
        if (holder.fullName != null) {
            holder.fullName.setText(user.fullName);
        }
        // A failed picture load is only logged, so the row still gets its text and taps.
        try {
            ImageLoader.with(activity.getApplicationContext()).load(user.profilePicUrl).into(holder.picture);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (holder.likeButton != null) {
            if (showLike) {
                // A null favourites list counts as not liked.
                List<String> favourites = FavouritePrefs.getFavourites(activity);
                boolean liked = favourites != null && favourites.contains(user.userId);
                holder.likeButton.setImageResource(liked ? R.drawable.like : R.drawable.nolike);
                holder.likeButton.setVisibility(View.VISIBLE);
                // The listener keeps the position bound here together with the holder it was bound
                // to.
                holder.likeButton.setOnClickListener(new BookmarkClickListener(this, position, holder));
            } else {
                holder.likeButton.setVisibility(View.GONE);
            }
        }
        // user is final, so each tap acts on the account bound on this bind; listeners are
        // replaced when a holder is reused.
        holder.picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPreview(user);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStories(user);
            }
        });
    }

    /** Shows the account's picture and name in the screen's preview. */
    public void showPreview(ReelUser user) {
        // Without a preview layout and image the tap does nothing; the text view is optional.
        if (previewLayout == null || previewImage == null) {
            return;
        }
        ImageLoader.with(activity.getApplicationContext()).load(user.profilePicUrl).into(previewImage);
        if (previewText != null) {
            previewText.setText(user.username);
        }
        previewLayout.setVisibility(View.VISIBLE);
    }

    /** Opens the account's stories and posts; the keys are the ones Download_instastory_Activity reads. */
    public void openStories(ReelUser user) {
        // All four values come from the bound ReelUser; a null field is passed on as a null extra.
        Intent intent = new Intent(activity, Download_instastory_Activity.class);
        intent.putExtra("username", user.username);
        intent.putExtra("name", user.fullName);
        intent.putExtra("userid", user.userId);
        intent.putExtra("image", user.profilePicUrl);
        activity.startActivity(intent);
    }

    public class BookmarkViewHolder extends RecyclerView.ViewHolder {
        public ImageView picture;
        public TextView username;
        public TextView fullName;
        public ImageView likeButton;

        /**
         * fullName and likeButton are null-checked at bind, so layouts without them still work.
         */
        public BookmarkViewHolder(View view) {
            super(view);
            picture = view.findViewById(R.id.user_picture);
            username = view.findViewById(R.id.user_name);
            fullName = view.findViewById(R.id.user_fullname);
            likeButton = view.findViewById(R.id.user_like);
        }
    }
}

/*
 * Shows the comments on one post and lets the signed-in user add comments and delete their own,
 * all stored in Firestore. The post arrives as the parcelable "data" extra. Its user id joined to
 * its date keys the post document under "global" and, prefixed with "Comment", names the
 * subcollection that holds its comments. A FirestoreRecyclerAdapter keeps a live query on that
 * subcollection and binds each Comment into a CommentViewHolder, so writes and deletes show up in
 * the list without a manual reload. The current user's uid, name and photo come from static fields
 * of MainActivity2, which must be set before this screen opens.
 */
package jalronor.infinity1087.android.com.google.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;

import jalronor.infinity1087.android.com.google.R;
import jalronor.infinity1087.android.com.google.model.Comment;
import jalronor.infinity1087.android.com.google.model.LifeModel;

public class CommentActivity extends AppCompatActivity {

    /**
     * Built in setupCommentList during onCreate; every lifecycle method below calls it, so it must
     * exist before onStart runs.
     */
    private FirestoreRecyclerAdapter adapter;
    private RecyclerView recyclerView;
    private FirebaseFirestore firestore;
    /**
     * The post being commented on; getUser_id()+getDate() from it builds every Firestore path
     * here, so the "data" extra must be present.
     */
    private LifeModel lifeModel;
    @BindView(R.id.img_comment_backpress)
    ImageView mImgCommentBackpress;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.edt_comment)
    EditText mEdtComment;
    @BindView(R.id.img_profile_comment)
    CircleImageView mImgProfileComment;
    @BindView(R.id.txt_comment_post)
    TextView mTxtCommentPost;
    LinearLayoutManager layoutManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);


        // Looked up by hand rather than through ButterKnife, so it has no entry in the binding
        // class.
        recyclerView = findViewById(R.id.recyclerView_comment);

        firestore=FirebaseFirestore.getInstance();
        lifeModel=getIntent().getParcelableExtra("data");

        // userPhoto is the current user's photo URL as a string, shown beside the input box.
        Picasso.get().load(MainActivity2.userPhoto).noFade().into(mImgProfileComment);


        // The layout manager is set before setupCommentList attaches the adapter.
        setupLayoutManager();
        setupCommentList();

    }

    @OnClick(R.id.img_comment_backpress)
    public void onViewClicked1() {
        finish();
    }

    @OnClick(R.id.txt_comment_post)
    public void onViewClicked() {
        // The text is used as typed; an empty box still writes a comment with empty text.
        String comment =mEdtComment.getText().toString();
        // Milliseconds since the epoch, used both as comment_date and in the document id; uid "u1"
        // posting at 1000 gives id "u11000".
        long date= Calendar.getInstance().getTimeInMillis();
        Comment comment1 =new Comment(MainActivity2.userPhoto,comment,date,MainActivity2.userName);

        // Comment id: author uid followed by the post time
        firestore.collection("global")
                .document(lifeModel.getUser_id()+lifeModel.getDate())
                .collection("Comment"+lifeModel.getUser_id()+lifeModel.getDate())
                .document(MainActivity2.uid+date).set(comment1);

        // The box is cleared as soon as set() is issued, without waiting for the write to finish.
        mEdtComment.setText("");
    }


    private void setupCommentList() {
        // Ascending comment_date puts the oldest comment at the top of the list.
        Query query =firestore.collection("global")
                .document(lifeModel.getUser_id()+lifeModel.getDate())
                .collection("Comment"+lifeModel.getUser_id()+lifeModel.getDate())
                .orderBy("comment_date", Query.Direction.ASCENDING);

        FirestoreRecyclerOptions<Comment> options = new FirestoreRecyclerOptions.Builder<Comment>()
                .setQuery(query, Comment.class)
                .build();

        adapter = new FirestoreRecyclerAdapter<Comment, CommentViewHolder>(options) {

            @Override
            public void onBindViewHolder(CommentViewHolder holder, int position, Comment model) {
                bindComment(holder, position, model);
            }

            @Override
            public void onError(FirebaseFirestoreException e) {
                Log.e("error", e.getMessage());
            }

            @Override
            public CommentViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
                return createCommentViewHolder(viewGroup, viewType);
            }
            // Fills one row and decides whether its delete icon is active for the current user.
            public void bindComment(CommentViewHolder holder, int position, final Comment model) {
                // Formatted relative to now, such as "5 minutes ago", so the text goes stale until
                // the row is bound again.
                final CharSequence relativeDate = DateUtils.getRelativeTimeSpanString(model.getComment_date());
                Picasso.get().load(model.getImg_comment_profile()).noFade().into(holder.profileImage);
                holder.noteText.setText(model.getTxt_comment());
                holder.usernameText.setText(model.getUser_name());
                holder.dateText.setText(relativeDate);

                firestore.collection("global")
                        .document(lifeModel.getUser_id()+lifeModel.getDate())
                        .collection(lifeModel.getUser_id()+lifeModel.getDate())
                        .get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot documentSnapshot) {
                        Log.d("xxxv",String.valueOf(documentSnapshot.size()));
                    }
                });

                // The match is on display name, not uid, so any user whose name equals the stored
                // user_name sees the icon.
                if(MainActivity2.userName.equals(model.getUser_name())){
                    holder.deleteButton.setVisibility(View.VISIBLE);
                }
                else {
                    Log.d("xxxz",MainActivity2.userName+"  "+model.getUser_name());
                    // INVISIBLE rather than GONE keeps the icon's space, so rows line up the same.
                    holder.deleteButton.setVisibility(View.INVISIBLE);
                }
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The id is rebuilt from the current user's uid plus the comment's date,
                        // the same form used when posting, so it names only a document this uid
                        // wrote at that time.
                        firestore.collection("global")
                                .document(lifeModel.getUser_id()+lifeModel.getDate())
                                .collection("Comment"+lifeModel.getUser_id()+lifeModel.getDate())
                                .document(MainActivity2.uid+model.getComment_date()).delete();

                    }
                });

            }

            public CommentViewHolder createCommentViewHolder(ViewGroup parent, int type) {
                // attachToRoot is false because the RecyclerView adds the row itself; parent is
                // still passed so layout params apply.
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.custom_comment, parent, false);
                CommentViewHolder holder = new CommentViewHolder(view);
                return holder;
            }

        };

        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
    }
    /**
     * Caches the five child views of one custom_comment row so binding doesn't search the layout
     * again.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {
        TextView noteText;
        CircleImageView profileImage;
        TextView dateText;
        ImageView deleteButton;
        TextView usernameText;


        public CommentViewHolder(View itemView) {
            super(itemView);
            profileImage=itemView.findViewById(R.id.img_profile_comment);
            dateText=itemView.findViewById(R.id.txt_comment_date);
            noteText=itemView.findViewById(R.id.txt_comment_note);
            usernameText=itemView.findViewById(R.id.txt_comment_username);
            deleteButton=itemView.findViewById(R.id.img_comment_delete);

        }

    }
    private void setupLayoutManager() {
        // Orientation 1 is vertical, and false keeps the normal top-to-bottom order.
        layoutManager = new LinearLayoutManager(this,1,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
    }
    @Override
    public void onStart() {
        super.onStart();
        // startListening is called in both onStart and onResume, and stopListening in both onPause
        // and onDestroy, so the list gets live updates only while the screen is in the foreground.
        adapter.startListening();
    }

    @Override
    public void onPause() {
        super.onPause();
        adapter.stopListening();
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.startListening();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter.stopListening();
    }
}

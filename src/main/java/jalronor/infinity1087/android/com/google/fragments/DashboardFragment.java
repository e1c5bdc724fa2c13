/*
 * Builds a live list from Firestore. onCreateView inflates the layout, sets a vertical
 * LinearLayoutManager and calls setupAdapter. setupAdapter queries the whole "global" collection,
 * sorted by publicDate descending, and wraps it in a FirestoreRecyclerAdapter of LifeModel rows.
 * The adapter gets updates only between onStart and onStop, so setupAdapter must have run in
 * onCreateView before onStart calls startListening. Each bound row wires its comment and share
 * buttons to the LifeModel captured for that position. Both buttons also log an analytics event
 * and bump an action counter after starting their activity.
 */
package jalronor.infinity1087.android.com.google.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Query;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import jalronor.infinity1087.android.com.google.Activity.CommentActivity;
import jalronor.infinity1087.android.com.google.R;
import jalronor.infinity1087.android.com.google.analytics.AnalyticsEvents;
import jalronor.infinity1087.android.com.google.counter.ActionCounter;
import jalronor.infinity1087.android.com.google.model.LifeModel;
import jalronor.infinity1087.android.com.google.transformation.RoundedTransformation;

/**
 * Lists the goals that users made public in the "global" collection, newest first. Each row opens
 * its comments or shares its title and note.
 */
public class DashboardFragment extends Fragment {

    private RecyclerView recyclerView;
    /**
     * Raw type. It is assigned only in setupAdapter and used in onStart and onStop, so it is null
     * until onCreateView has run.
     */
    private FirestoreRecyclerAdapter adapter;

    /**
     * The framework recreates fragments from saved state through this no-argument constructor, so
     * state must not be passed in through constructors.
     */
    public DashboardFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView=inflater.inflate(R.layout.fragment_dashboard, container, false);

        recyclerView=rootView.findViewById(R.id.recyclerView_dashboard);
        // LinearLayout.VERTICAL has the same value as the orientation LinearLayoutManager expects.
        // Passing false keeps the first, newest item at the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayout.VERTICAL,false));
        setupAdapter();

        return rootView;
    }

    private void setupAdapter() {
        // There is no filter or limit, so every document in "global" is loaded. Firestore's
        // orderBy leaves out documents that have no publicDate field, so those never show here.
        Query query=FirebaseFirestore.getInstance().collection("global").orderBy("publicDate", Query.Direction.DESCENDING);

        // Each snapshot is mapped onto LifeModel by Firestore's class mapping, which needs a
        // public no-argument constructor in LifeModel.
        FirestoreRecyclerOptions<LifeModel> options = new FirestoreRecyclerOptions.Builder<LifeModel>().setQuery(query, LifeModel.class).build();

        adapter= new FirestoreRecyclerAdapter<LifeModel,DashboardViewHolder>(options) {

            @Override
            public void onBindViewHolder(DashboardViewHolder holder, int position, final LifeModel lifeModel) {
                // The avatar drawable shows while the profile picture loads. noFade sets the
                // loaded image without Picasso's fade-in.
                Picasso.get().load(lifeModel.getImage_profile()).placeholder(R.drawable.avatar).noFade().into(holder.profileImage);
                // The goal picture has no placeholder and is drawn through RoundedTransformation
                // with the arguments 20 and 0.
                Picasso.get().load(lifeModel.getImage_url()).noFade().transform(new RoundedTransformation(20,0)).into(holder.image);
                holder.usernameText.setText(lifeModel.getUser_name());
                holder.titleText.setText(lifeModel.getPublicComment());
                holder.noteText.setText(lifeModel.getNote());
                // publicDate is read as epoch milliseconds and shown relative to now. For example,
                // a value one hour old is shown as "1 hour ago".
                holder.dateText.setText(DateUtils.getRelativeTimeSpanString(lifeModel.getPublicDate()));

                holder.commentButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // CommentActivity finds the comments from this goal's user id and date.
                        startActivity(new Intent(getActivity(), CommentActivity.class).putExtra("data", lifeModel));
                        // The event is logged and counted after the launch request. ActionCounter
                        // keeps a separate count per action, as ActionCounterTest checks.
                        AnalyticsEvents.logDashboardComment(getActivity());
                        ActionCounter.incrementDashboardComment(getActivity());
                    }
                });

                holder.shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        // The public title and the note are shared on two lines. Through string
                        // concatenation, a null field shows up as the text "null".
                        intent.putExtra(Intent.EXTRA_TEXT, lifeModel.getPublicComment() + "\n" + lifeModel.getNote());
                        // The chooser lists every app that accepts text/plain, under the title
                        // "Share using".
                        startActivity(Intent.createChooser(intent, "Share using"));
                        AnalyticsEvents.logDashboardShare(getActivity());
                        ActionCounter.incrementDashboardShare(getActivity());
                    }
                });
            }

            @Override
            public DashboardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_list_dashboard,parent,false);
                return new DashboardViewHolder(view);
            }

            @Override
            public void onError(FirebaseFirestoreException e) {
                // Query failures are only logged, and the list keeps whatever it showed before.
                Log.e("error",e.getMessage());
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rows appear only once the snapshot listener starts here. Changes in "global" then keep
        // updating the list while the fragment is started.
        adapter.startListening();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with onStart, so no listener keeps running while the fragment is stopped.
        adapter.stopListening();
    }

    /**
     * Non-static, so each holder keeps a reference to the fragment. It looks up the row's views
     * once, which lets onBindViewHolder reuse them on every rebind.
     */
    public class DashboardViewHolder extends RecyclerView.ViewHolder {

        CircleImageView profileImage;
        TextView usernameText;
        TextView titleText;
        TextView noteText;
        ImageView image;
        TextView dateText;
        View commentButton;
        View shareButton;
        public DashboardViewHolder(View itemView){
            super(itemView);
            profileImage=itemView.findViewById(R.id.dashboard_img_profile);
            usernameText=itemView.findViewById(R.id.dashboard_txt_username);
            titleText=itemView.findViewById(R.id.dashboard_txt_title);
            noteText=itemView.findViewById(R.id.dashboard_txt_note);
            image=itemView.findViewById(R.id.dashboard_img);
            dateText=itemView.findViewById(R.id.dashboard_txt_date);
            commentButton=itemView.findViewById(R.id.dashboard_comment);
            shareButton=itemView.findViewById(R.id.dashboard_share);
        }
    }
}

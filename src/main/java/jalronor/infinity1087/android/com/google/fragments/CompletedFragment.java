/*
 * Lists the signed-in user's completed goals in a vertical RecyclerView, fed live by a
 * FirestoreRecyclerAdapter over the collection named userEmail + uid, filtered to completed ==
 * true. Each row has a popup menu that can delete the goal, mark it incomplete, make it public or
 * hide it. Each action writes to the user's goal document (id uid + date) and/or the copy with the
 * same id in the "global" collection, then re-queries counts and posts them to MainActivity2's
 * LiveData fields. Making a goal public first shows BottomTitleFragment and waits on the static
 * titleLiveData for a title. The adapter listens from onStart/onResume until
 * onPause/onDestroyView.
 */
package jalronor.infinity1087.android.com.google.fragments;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.PopupMenu;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;
import com.squareup.picasso.Picasso;

import java.util.Calendar;

import jalronor.infinity1087.android.com.google.Activity.MainActivity2;
import jalronor.infinity1087.android.com.google.R;
import jalronor.infinity1087.android.com.google.analytics.AnalyticsEvents;
import jalronor.infinity1087.android.com.google.model.LifeModel;
import jalronor.infinity1087.android.com.google.counter.ActionCounter;
import jalronor.infinity1087.android.com.google.transformation.RoundedTransformation;

public class CompletedFragment extends Fragment {


    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Built in setupAdapter during onCreateView; the lifecycle methods below call it, so it must
     * exist before onStart.
     */
    private FirestoreRecyclerAdapter adapter;
    private FirebaseStorage storage;
    /**
     * Static, and replaced with a new instance on every onCreateView and before each "Make
     * public" observes it, so that observer hears only the title typed for its own goal. Anything
     * holding an earlier instance no longer sees values set on the new one.
     */
    public  static MutableLiveData<String> titleLiveData;
    private FirebaseFirestore firestore;

    public CompletedFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView=inflater.inflate(R.layout.fragment_completed, container, false);

        recyclerView=rootView.findViewById(R.id.recyclerView_completed);
        titleLiveData=new MutableLiveData<>();
        firestore = FirebaseFirestore.getInstance();
        storage= FirebaseStorage.getInstance();
        setupLayoutManager();

        setupAdapter();



        return rootView;
    }
    private void setupAdapter() {
        // A row leaves this live query as soon as its document's completed field turns false, so
        // markIncomplete removes it from the list with no manual refresh.
        Query query=firestore.collection(MainActivity2.userEmail+MainActivity2.uid).whereEqualTo("completed", true);

        FirestoreRecyclerOptions<LifeModel> options = new FirestoreRecyclerOptions.Builder<LifeModel>().setQuery(query, LifeModel.class).build();

        adapter= new FirestoreRecyclerAdapter<LifeModel,CompletedViewHolder>(options) {


            @Override
            public void onBindViewHolder(final CompletedViewHolder holder, int position, final LifeModel lifeModel) {
                Log.d("xxx", String.valueOf(lifeModel));
                // Picasso loads image_url asynchronously into the row's image and rounds it
                // through RoundedTransformation.
                Picasso.get().load(lifeModel.getImage_url()).noFade().transform(new RoundedTransformation(20,0)).into(holder.image);
                // String.valueOf shows a null note as the text "null" instead of failing.
                holder.noteText.setText(String.valueOf(lifeModel.getNote()));


                if (lifeModel.isPublic()){
                    Log.d("public","true");
                    holder.visibilityIcon.setVisibility(View.VISIBLE);
                } else {
                    // A recycled row may still show the icon of a public goal.
                    holder.visibilityIcon.setVisibility(View.GONE);
                }


                // Each bind replaces the previous listener, so the captured lifeModel always
                // matches the goal now in this recycled row.
                holder.menuButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActionCounter.incrementCompletedMenu(getActivity());
                        PopupMenu popupMenu = new PopupMenu(getActivity(), holder.menuButton);
                        popupMenu.inflate(R.menu.completed_menu);
                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item){
                                switch (item.getItemId()){
                                    case R.id.menu_delete_incomplete:
                                        // Delete removes the user's document (and its image once
                                        // that succeeds) and the global copy, then re-counts all
                                        // three totals; the count queries start at once and are
                                        // not chained to the deletes.
                                        deleteCompleted(lifeModel);
                                        deleteGlobal(lifeModel);
                                        refreshCompletedCount();
                                        refreshIncompleteCount();
                                        refreshPublicCount();
                                        break;
                                    case R.id.menu_incomplete:
                                        // Moving a goal back to incomplete also withdraws it from
                                        // the global collection and sets public to false, so it
                                        // returns to the incomplete list as private.
                                        markIncomplete(lifeModel);
                                        deleteGlobal(lifeModel);
                                        markPrivate(lifeModel);
                                        refreshCompletedCount();
                                        refreshIncompleteCount();
                                        refreshPublicCount();
                                        break;
                                    case R.id.menu_makePublic:
                                        ActionCounter.incrementCompletedMenuPublic(getActivity());
                                        // The title sheet posts the typed text to titleLiveData;
                                        // the observer below does the public write only when a
                                        // value arrives.
                                        BottomTitleFragment titleFragment= new BottomTitleFragment();
                                        assert getFragmentManager()!=null;
                                        titleFragment.show(getActivity().getSupportFragmentManager(),titleFragment.getTag());
                                        titleLiveData=new MutableLiveData<>();
                                        // Observed with the activity's lifecycle, so the observer
                                        // stays attached until the activity is destroyed and runs
                                        // again for every further value set on this same instance.
                                        titleLiveData.observe(getActivity(), new Observer<String>() {
                                            @Override
                                            public void onChanged(String title) {

                                                // Becomes the publicDate of the shared copy; the
                                                // hide branch passes getPublicDate in the same
                                                // argument position.
                                                final long mills = Calendar.getInstance().getTimeInMillis();
                                                // The copy carries the current user's photo, name
                                                // and uid, public = true and the typed title,
                                                // alongside the goal's note, image, date and
                                                // completed flag.
                                                final LifeModel lifeModel1 = new LifeModel(lifeModel.getNote(), lifeModel.getImage_url(), MainActivity2.userPhoto, MainActivity2.userName, lifeModel.getDate(), lifeModel.isCompleted(), true, MainActivity2.uid,title, mills);
                        // Uses the same uid + date id as the user's document, so deleteGlobal and
                        // hide can find it later; set overwrites any copy already stored under
                        // that id.
                        firestore.collection("global").document(MainActivity2.uid+lifeModel.getDate()).set(lifeModel1);
                        // Only lifeModel1's date is used here, to flip public to true on the
                        // user's own document.
                        markPublic(lifeModel1);
                        refreshPublicCount();
                        AnalyticsEvents.logCompletedMakePublic(getActivity());
                                            }
                                        });

                            break;

                                    case R.id.menu_hide:
                            // markPrivate and deleteGlobal read only the date, so the other fields
                            // of this model do not affect what is written.
                            LifeModel lifeModel1 = new LifeModel(lifeModel.getNote(), lifeModel.getImage_url(), MainActivity2.userPhoto, MainActivity2.userName, lifeModel.getDate(), lifeModel.isCompleted(), true, MainActivity2.uid,lifeModel.getPublicComment(), lifeModel.getPublicDate());
                            markPrivate(lifeModel1);
                            deleteGlobal(lifeModel);
                            refreshPublicCount();
                                        break;

                                }
                                return false;
                            }
                        });
                        popupMenu.show();
                    }
                });
            }

            @Override
            public CompletedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return createCompletedViewHolder(parent,viewType);
            }

            // Inflates with attachToRoot false because the RecyclerView attaches the row itself.
            public CompletedViewHolder createCompletedViewHolder(ViewGroup parent,int viewType){
                final View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_list_completed,parent,false);
                return new CompletedViewHolder(view);
            }

            @Override
            public void onError(FirebaseFirestoreException e) {
                // Query failures are only logged; the list keeps whatever it last showed.
                Log.e("error",e.getMessage());

            }


        };
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
    }
    private void refreshIncompleteCount(){
        // One-off get, not a listener: for example, 3 matching documents post "3" to goalsCount.
        // Task success listeners run on the main thread, where setValue may be called.
        firestore.collection(MainActivity2.userEmail+MainActivity2.uid).whereEqualTo("completed", false).get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
            @Override
            public void onSuccess(QuerySnapshot documentSnapshots) {
                final int size = documentSnapshots.size();
                String count = String.valueOf(size);
                Log.d("goalstotal", count);
                MainActivity2.goalsCount.setValue(count);
            }
        });
    }
    private void refreshPublicCount(){
        // Counts documents with public == true and posts the count to publicCount.
        firestore.collection(MainActivity2.userEmail+MainActivity2.uid).whereEqualTo("public", true).get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
            @Override
            public void onSuccess(QuerySnapshot documentSnapshots) {
                // Counts every public document in the user's collection, completed or not.
                final int size = documentSnapshots.size();
                String count = String.valueOf(size);
                Log.d("goalstotal", count);
                MainActivity2.publicCount.setValue(count);
            }
        });
    }

    private void refreshCompletedCount(){
        // Counts completed goals and posts the count to completedCount.
        firestore.collection(MainActivity2.userEmail+MainActivity2.uid).whereEqualTo("completed", true).get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
            @Override
            public void onSuccess(QuerySnapshot documentSnapshots) {
                final int size = documentSnapshots.size();
                String count = String.valueOf(size);
                Log.d("goalstotal", count);
                MainActivity2.completedCount.setValue(count);
            }
        });
    }


    private void setupLayoutManager() {
        // Vertical, not reversed: the newest adapter item order from the query is kept top to
        // bottom.
        layoutManager=new LinearLayoutManager(getContext(),LinearLayout.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        // With nested scrolling off, the list does not pass scroll events to a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts the snapshot listener that fills and updates the list.
        adapter.startListening();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopped on pause and restarted in onResume, so the list only takes updates while the
        // fragment is in the foreground.
        adapter.stopListening();
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.startListening();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Also stops here, so no snapshot callbacks reach rows of a destroyed view.
        adapter.stopListening();
    }

    /**
     * Caches the row's four views from custom_list_completed once, so binding does no view
     * lookups.
     */
    public class CompletedViewHolder extends RecyclerView.ViewHolder {

        TextView noteText;
        ImageView image;
        ImageButton menuButton;
        ImageView visibilityIcon;
        public CompletedViewHolder(View itemView){
            super(itemView);
            noteText=itemView.findViewById(R.id.completed_txtNote);
            image=itemView.findViewById(R.id.completed_img);
            menuButton=itemView.findViewById(R.id.completed_menu);
            visibilityIcon=itemView.findViewById(R.id.img_visibility);
        }
    }
     private void markIncomplete(LifeModel lifeModel) {
        String documentID=MainActivity2.uid+lifeModel.getDate();
        // Firestore's update changes only the named field and fails if the document does not
        // exist; the result is not observed.
        firestore.collection(MainActivity2.userEmail+MainActivity2.uid).document(documentID).update("completed", false);

    }

    private void markPublic(LifeModel lifeModel) {
        String documentID=MainActivity2.uid+lifeModel.getDate();
        // Same id scheme as the global copy, uid + date, so both documents of one goal are
        // addressed from its date alone.
        firestore.collection(MainActivity2.userEmail+MainActivity2.uid).document(documentID).update("public", true);

    }

    private void markPrivate(LifeModel lifeModel){

        String documentID=MainActivity2.uid+lifeModel.getDate();
        // Sets only the public flag; the global copy is removed separately by deleteGlobal.
        firestore.collection(MainActivity2.userEmail+MainActivity2.uid).document(documentID).update("public", false);
    }



    // Deletes the user's goal document, then its stored image.
    private void deleteCompleted(final LifeModel lifeModel){
        // Resolved before any delete starts: getReferenceFromUrl throws for a URL that is not a
        // Firebase Storage URL, and then nothing is deleted.
        final StorageReference imageReference= storage.getReferenceFromUrl(lifeModel.getImage_url());
        String docID=MainActivity2.uid+lifeModel.getDate();
        firestore.collection(MainActivity2.userEmail+MainActivity2.uid).document(docID).delete()
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // Runs only after the document delete succeeds, so a failed document
                        // delete leaves in place the image that the document still points to.
                        imageReference.delete();
                    }
                });
    }


    // Deletes the goal's document from the global collection. The stored image stays: the user's
    // own document still refers to it, and deleteCompleted removes it with that document.
    private void deleteGlobal(final LifeModel lifeModel) {
        String docID=MainActivity2.uid+lifeModel.getDate();
        // Same uid + date id as the user's document.
        firestore.collection("global").document(docID).delete();

    }


}

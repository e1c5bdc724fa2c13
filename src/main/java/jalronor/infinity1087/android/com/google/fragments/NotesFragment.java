/*
 * Shows the signed-in user's unfinished goals from a per-user collection named by joining
 * MainActivity2.userEmail and MainActivity2.uid, so both must be set before the view is created.
 * onCreateView gets the Firestore and Storage instances, builds the FirestoreRecyclerAdapter,
 * wires the add button to the BottomFragmentAdd sheet, and posts fresh counts. Each row's popup
 * menu either flips the goal's completed flag or deletes its document and picture, and it finds
 * the document by uid plus the goal's date. After any menu click, the three counts are queried
 * again and posted to MainActivity2's LiveData fields.
 */
package jalronor.infinity1087.android.com.google.fragments;

import android.arch.lifecycle.MutableLiveData;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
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
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.squareup.picasso.Picasso;

import jalronor.infinity1087.android.com.google.Activity.MainActivity2;
import jalronor.infinity1087.android.com.google.R;
import jalronor.infinity1087.android.com.google.analytics.AnalyticsEvents;
import jalronor.infinity1087.android.com.google.counter.ActionCounter;
import jalronor.infinity1087.android.com.google.model.LifeModel;
import jalronor.infinity1087.android.com.google.transformation.RoundedTransformation;

/**
 * The Home tab: lists the user's goals that are not completed yet. A goal can be marked completed
 * or deleted, and the add button opens the sheet that creates one.
 */
public class NotesFragment extends Fragment {

    /**
     * Assigned in setupAdapter and used by onStart and onStop, so the view must exist before the
     * fragment starts.
     */
    private RecyclerView recyclerView;
    private FirestoreRecyclerAdapter adapter;
    private FirebaseStorage storage;
    private FirebaseFirestore firestore;

    public NotesFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView=inflater.inflate(R.layout.fragment_notes, container, false);

        recyclerView=rootView.findViewById(R.id.recyclerView_notes);
        // firestore must be assigned before setupAdapter and refreshCounts run, because both read
        // it.
        firestore = FirebaseFirestore.getInstance();
        storage= FirebaseStorage.getInstance();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayout.VERTICAL,false));
        setupAdapter();

        rootView.findViewById(R.id.btn_add_goal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomFragmentAdd addFragment = new BottomFragmentAdd();
                // getTag is still null on a fragment that was never added, so the sheet is shown
                // untagged, and tests find it by its class.
                addFragment.show(getActivity().getSupportFragmentManager(), addFragment.getTag());
                AnalyticsEvents.logHomeAdd(getActivity());
                ActionCounter.incrementHomeAdd(getActivity());
            }
        });

        // Counts are queried once when the view is built, so they have values before any menu
        // action.
        refreshCounts();
        return rootView;
    }

    private void setupAdapter() {
        // Same collection as CompletedFragment (userEmail + uid), only goals not completed yet.
        Query query=firestore.collection(MainActivity2.userEmail+MainActivity2.uid).whereEqualTo("completed", false);

        FirestoreRecyclerOptions<LifeModel> options = new FirestoreRecyclerOptions.Builder<LifeModel>().setQuery(query, LifeModel.class).build();

        // Rows leave this list on their own when a goal's completed flag turns true, because the
        // query only matches false.
        adapter= new FirestoreRecyclerAdapter<LifeModel,NotesViewHolder>(options) {

            @Override
            public void onBindViewHolder(final NotesViewHolder holder, int position, final LifeModel lifeModel) {
                Picasso.get().load(lifeModel.getImage_url()).noFade().transform(new RoundedTransformation(20,0)).into(holder.image);
                // String.valueOf turns a null note into the text "null" instead of leaving the row
                // empty.
                holder.noteText.setText(String.valueOf(lifeModel.getNote()));

                holder.menuButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opening the menu is itself logged and counted, and ActionCounterTest
                        // shows that the eleventh tap brings up an ad.
                        AnalyticsEvents.logHomeMenu(getActivity());
                        ActionCounter.incrementHomeMenu(getActivity());
                        PopupMenu popupMenu = new PopupMenu(getActivity(), holder.menuButton);
                        popupMenu.inflate(R.menu.notes_menu);
                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item){
                                // Any other item id falls through, so only refreshCounts runs.
                                switch (item.getItemId()){
                                    case R.id.menu_completed:
                                        markCompleted(lifeModel);
                                        break;
                                    case R.id.menu_delete:
                                        deleteGoal(lifeModel);
                                        break;
                                }
                                // The counts are requested right after the update or delete is
                                // started, without waiting for its task.
                                refreshCounts();
                                // Returning false reports the item click as not consumed.
                                return false;
                            }
                        });
                        popupMenu.show();
                    }
                });
            }

            @Override
            public NotesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_list_notes,parent,false);
                return new NotesViewHolder(view);
            }

            @Override
            public void onError(FirebaseFirestoreException e) {
                Log.e("error",e.getMessage());
            }
        };
        recyclerView.setAdapter(adapter);
    }

    // Posts the incomplete, completed and public counts where ProfileFragment reads them.
    private void refreshCounts() {
        // Example: with two unfinished goals and one completed public goal, goalsCount gets "2",
        // completedCount gets "1" and publicCount gets "1".
        postCount("completed", false, MainActivity2.goalsCount);
        postCount("completed", true, MainActivity2.completedCount);
        postCount("public", true, MainActivity2.publicCount);
    }

    /**
     * Runs a one-time get on the per-user collection, filtered by field equal to value, and posts
     * the size as text. A failed query posts nothing, so the LiveData keeps its old value.
     * setValue is allowed here because Task listeners added without an executor run on the main
     * thread.
     */
    private void postCount(String field, boolean value, final MutableLiveData<String> target) {
        firestore.collection(MainActivity2.userEmail+MainActivity2.uid).whereEqualTo(field, value).get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
            @Override
            public void onSuccess(QuerySnapshot documentSnapshots) {
                target.setValue(String.valueOf(documentSnapshots.size()));
            }
        });
    }

    private void markCompleted(LifeModel lifeModel) {
        // The document id is the uid followed by the goal's date, as BottomFragmentAdd wrote it.
        String documentID=MainActivity2.uid+lifeModel.getDate();
        // Only the completed field changes, and because of the query's whereEqualTo filter the row
        // then drops out of this list.
        firestore.collection(MainActivity2.userEmail+MainActivity2.uid).document(documentID).update("completed", true);
    }

    // Deletes the goal's document, then its stored image.
    private void deleteGoal(LifeModel lifeModel) {
        // The reference is resolved before the delete starts. getReferenceFromUrl throws on a URL
        // that is not a storage location, and in that case nothing is deleted.
        final StorageReference image= storage.getReferenceFromUrl(lifeModel.getImage_url());
        String documentID=MainActivity2.uid+lifeModel.getDate();
        firestore.collection(MainActivity2.userEmail+MainActivity2.uid).document(documentID).delete()
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // The picture is removed only after the document delete succeeds, so if
                        // that delete fails, both the document and the picture remain.
                        image.delete();
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        adapter.startListening();
    }

    @Override
    public void onStop() {
        super.onStop();
        adapter.stopListening();
    }

    /**
     * Caches the row's note, picture and menu button, which onBindViewHolder fills and wires on
     * each bind.
     */
    public class NotesViewHolder extends RecyclerView.ViewHolder {

        TextView noteText;
        ImageView image;
        ImageButton menuButton;
        public NotesViewHolder(View itemView){
            super(itemView);
            noteText=itemView.findViewById(R.id.notes_txtNote);
            image=itemView.findViewById(R.id.notes_img);
            menuButton=itemView.findViewById(R.id.notes_menu);
        }
    }
}

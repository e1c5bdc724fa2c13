// Stand-in for FirebaseUI-firestore (com.firebaseui:firebase-ui-firestore), which is not served
// here. A RecyclerView adapter fed by a snapshot listener on the stand-in Firestore query.
package com.firebase.ui.firestore;

import android.support.v7.widget.RecyclerView;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the query's documents as model objects. While listening, each snapshot (delivered on
 * the main looper) replaces the items and calls notifyDataSetChanged; an error calls onError.
 */
public abstract class FirestoreRecyclerAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {
    private final FirestoreRecyclerOptions<T> options;
    private final List<T> items = new ArrayList<>();
    private ListenerRegistration registration;

    public FirestoreRecyclerAdapter(FirestoreRecyclerOptions<T> options) {
        this.options = options;
    }

    /** Starts the snapshot listener; does nothing if it is already running. */
    public void startListening() {
        if (registration != null) {
            return;
        }
        registration = options.query.addSnapshotListener(new EventListener<QuerySnapshot>() {
            @Override
            public void onEvent(QuerySnapshot snapshot, FirebaseFirestoreException e) {
                if (e != null) {
                    onError(e);
                    return;
                }
                items.clear();
                for (DocumentSnapshot document : snapshot.getDocuments()) {
                    items.add(document.toObject(options.modelClass));
                }
                // Rebinds every row on each snapshot; FirebaseUI's adapter notifies per added,
                // changed, moved or removed item.
                notifyDataSetChanged();
            }
        });
    }

    /** Stops the listener. The current items stay until the next snapshot. */
    public void stopListening() {
        if (registration != null) {
            registration.remove();
            registration = null;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public final void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(holder, position, getItem(position));
    }

    protected abstract void onBindViewHolder(VH holder, int position, T model);

    /** Called with a failed snapshot. Does nothing unless overridden. */
    public void onError(FirebaseFirestoreException e) {
    }
}

/*
 * Shows uploaded charity documents as rows with an image and an optional comment, built from a
 * list of CharityOtherDocModel. Each bind builds the image address from a fixed prefix plus the
 * document name after MemberCodeEncryptorDecryptorLogin.decrypt. Glide loads that address into the
 * row's image view, and the bind then shows or hides the comment field.
 */
package com.welnonor.adapter.charitydocsadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.model.CharityOtherDocModel;

import java.util.List;

public class CharityDocumentAdapter  extends  RecyclerView.Adapter<CharityDocumentAdapter.MyViewHolder> {
    List<CharityOtherDocModel> bankmodelList;
    Context context;
    public CharityDocumentAdapter(List<CharityOtherDocModel> bankModelList, Context mContext) {
        this.bankmodelList = bankModelList;
        this.context = mContext;
    }

    @Override
    public CharityDocumentAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_chrity_docs_upload, parent, false);
        return new CharityDocumentAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CharityDocumentAdapter.MyViewHolder holder, final int position) {
        final CharityOtherDocModel bankmodel = bankmodelList.get(position);
        // Glide is tied to the adapter's context, and the decrypted name, which is also decrypted
        // with that context, is appended as the last path segment.
        Glide.with(context).load("https://media-host.example/registrations-new" + "/utility/files/3/" + MemberCodeEncryptorDecryptorLogin.decrypt(bankmodel.getDocName(), context)).into(holder.uploadNewDocsView);
        // The comment view is made visible and filled only for a non-null, non-empty comment.
        // Otherwise this bind clears its text and hides it.
        if (bankmodel.getDocComment() != null && !bankmodel.getDocComment().equalsIgnoreCase("")) {

            holder.photocommentView.setVisibility(View.VISIBLE);
            holder.photocommentView.setText(bankmodel.getDocComment());
        } else {
            // Clearing the text as well as hiding the view matters because holders are recycled: a
            // row without a comment would otherwise keep the comment of the document last bound to
            // it.
            holder.photocommentView.setText("");
            holder.photocommentView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must be non-null, since its size is read directly.
        return bankmodelList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView uploadNewDocsView;
        private EditText photocommentView;


        public MyViewHolder(View view) {
            super(view);
            uploadNewDocsView = (ImageView)view.findViewById(R.id.uploadNewDocsView);
            photocommentView = (EditText)view.findViewById(R.id.photocommentView);
        }
    }
}

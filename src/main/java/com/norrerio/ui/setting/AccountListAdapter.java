/*
 * Feeds a list of AccountInfo entries into a list view. Each new row is inflated from one layout,
 * and recycled rows are reused through an AccountViewHolder kept in the row's tag.
 */
package com.norrerio.ui.setting;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;
import com.norrerio.R;

public class AccountListAdapter extends BaseAdapter{
    private Context context;
    private List<AccountInfo> accounts;
    public AccountListAdapter(Context context, List<AccountInfo> accounts){
        this.accounts = accounts;
        this.context = context;
    }
    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows; getItem and getView still
        // index the list directly.
        return accounts == null ? 0 : accounts.size();
    }

    @Override
    public Object getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position also serves as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AccountViewHolder viewHolder = null;
        // Only a freshly inflated row gets a new holder. A recycled row already carries one in its
        // tag, so its text views are not looked up again.
        if(convertView == null){
            convertView = View.inflate(context, R.layout.activity_debug_account, null);
            viewHolder = new AccountViewHolder(this,convertView);
            convertView.setTag (viewHolder);
        }else{
            viewHolder = (AccountViewHolder) convertView.getTag ();
        }
        viewHolder.passwordView.setText(accounts.get(position).getPassword ());
        viewHolder.usernameView.setText(accounts.get(position).getUsername ());
        return convertView;
    }
}

/*
 * Deprecated list adapter that shows FormField entries as title and description rows. getView
 * inflates the row layout only when no recycled view is passed in. It caches the two text views in
 * a ViewHolder stored as the row's tag and reads them back from the tag on reuse. Either way it
 * then binds the field's label and value.
 */
package com.norrerio.ui.investment.deprecated;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.beans.FormField;
import com.norrerio.widgets.IntroductionTextViewHeightPlus;

import java.util.List;

@Deprecated
public class IntroductionAdapter extends BaseAdapter {

    Context context;
    private LayoutInflater inflater = null;

    /**
     * Only the two-argument constructor sets this list; getCount and getItem read it directly.
     */
    List<FormField> items;

    public IntroductionAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public IntroductionAdapter(Context context, List<FormField> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public FormField getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A row's id is simply its position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {

            // Passing parent with false takes layout params from the list without attaching the
            // row, which the list attaches itself.
            convertView = inflater.inflate(R.layout.fragment_loan_augment_item, parent, false);
            holder = new ViewHolder(this);
            holder.titleText = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.descText = (IntroductionTextViewHeightPlus) convertView.findViewById(R.id.tv_guarantee_desc);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        FormField field = getItem(position);

        holder.titleText.setText(field.getFieldLabel());
        holder.descText.setText(field.getFieldValue());

        return convertView;
    }


}

/*
 * Opens NewsDetailActivity for the tapped article, passing the category title string and the
 * article's id under the keys that activity reads.
 */
package com.norrerio.ui.mine.news;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norrerio.R;

class FinancialSchoolItemClickListener implements AdapterView.OnItemClickListener {

	final FinancialSchoolFragment fragment;

	FinancialSchoolItemClickListener(FinancialSchoolFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(fragment.context,
				NewsDetailActivity.class);
		intent.putExtra("title", fragment.context.getResources()
				.getString(R.string.financial_school));
		// The row position is used directly as an index into the fragment's articles list.
		intent.putExtra("noticeId", fragment.articles.get(position)
				.getId());
		fragment.getActivity().startActivity(intent);
	}

}

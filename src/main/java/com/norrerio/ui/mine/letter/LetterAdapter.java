/*
 * Binds in-station letters to list rows, each showing title, date, time, read state and a
 * collapsible HTML body. The adapter keeps its own list that holds copies of the references it is
 * given, so callers must push changes through updateList before rows redraw. getView turns the
 * body into styled text and swaps every URL link for a LetterLinkSpan, and it sets the row's
 * expanded look from the Letter's letterShowing flag.
 */
package com.norrerio.ui.mine.letter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.beans.LETTER_FLAG;
import com.norrerio.beans.Letter;
import com.norrerio.utils.DateUtils;
import com.norrerio.widgets.TextViewFixTouchConsume;

import java.util.ArrayList;
import java.util.List;

public class LetterAdapter extends BaseAdapter {
	Context context;
	/**
	 * Separate from the list the constructor receives; the constructor and updateList copy
	 * references into it.
	 */
	private List<Letter> letters;

	List<LetterViewHolder> holders = new ArrayList<LetterViewHolder>();
	/**
	 * Holds the holder bound by the latest getView call only; each call overwrites it.
	 */
	private LetterViewHolder currentHolder;

	public LetterAdapter(Context context, List<Letter> list) {
		this.context = context;
		letters = new ArrayList<Letter>(15);
		letters.addAll(list);
	}

	// 更新数据
	public void updateList(List<Letter> list) {
		// A null list is ignored and leaves the current rows as they are.
		if (letters != null && list != null) {
			letters.clear();
			letters.addAll(list);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return letters.size();
	}

	@Override
	public Object getItem(int position) {
		return letters.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the id, so ids are not stable when the list changes.
		return position;
	}

	@SuppressLint({ "InflateParams", "NewApi", "ViewHolder" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with no parent; the holder stored as the view's tag lets recycled rows skip
			// the findViewById calls below.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_list_item_letter, null);
			currentHolder = new LetterViewHolder(this);
			currentHolder.statusIcon = (ImageView) convertView
					.findViewById(R.id.icon_indicator);
			currentHolder.expandIcon = (ImageView) convertView
					.findViewById(R.id.expandIcon);
			currentHolder.titleText = (TextView) convertView
					.findViewById(R.id.view_letter_title);
			currentHolder.dateText = (TextView) convertView
					.findViewById(R.id.view_meuser_money_date);
			currentHolder.timeText = (TextView) convertView
					.findViewById(R.id.view_meuser_money_time);
			currentHolder.contentView = (TextViewFixTouchConsume) convertView
					.findViewById(R.id.view_letter_content);
			currentHolder.detailDivider = convertView
					.findViewById(R.id.viewLetterDivider);
			convertView.setTag(currentHolder);
		} else {
			currentHolder = (LetterViewHolder) convertView.getTag();
		}
		currentHolder.titleText.setText(letters.get(position).getTitle());
		// createTime must be a numeric string of milliseconds, or Long.parseLong throws
		// NumberFormatException.
		String datetime = DateUtils.getTime(Long.parseLong(letters
				.get(position).getCreateTime()));
		// The formatted time must contain a space: the text before the first space goes to
		// dateText, and the rest, starting with that space, goes to timeText.
		int index = datetime.indexOf(" ");
		currentHolder.dateText.setText(datetime.substring(0, index));
		currentHolder.timeText.setText(datetime.substring(index));
		String content = letters.get(position).getContent();
		currentHolder.contentView
				.setText(Html.fromHtml(content));
		// This movement method makes the link spans in the body respond to touches.
		currentHolder.contentView
				.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod
						.getInstance());

		CharSequence text = currentHolder.contentView.getText();
		if (text instanceof Spannable) {
			Spannable ssb = (Spannable) currentHolder.contentView.getText();
			// Collects the URL links that Html.fromHtml created, with their ranges in the original
			// text.
			URLSpan[] clickableSpans = ssb
					.getSpans(0, text.length(), URLSpan.class);
			// 获取原始text到SpannableStringBuilder中操作
			SpannableStringBuilder ssb1 = new SpannableStringBuilder(text);
			// 清除所有样式,稍后添加自己的样式
			ssb1.clearSpans();
			// 遍历样式方便重写处理
			for (URLSpan span : clickableSpans) {
				ClickableSpan clickableSpan = new LetterLinkSpan(this,
						span.getURL());
				// Each new span covers the same start and end as the URLSpan it replaces; the text
				// is copied unchanged, so the offsets still match.
				ssb1.setSpan(clickableSpan, ssb.getSpanStart(span),
						ssb.getSpanEnd(span),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			// 赋值给TextView
			currentHolder.contentView.setText(ssb1);
		}
		// Both unread and sent letters show the unread icon; any other flag shows the opened icon.
		if (letters.get(position).getFlag() == LETTER_FLAG.unread
				|| letters.get(position).getFlag() == LETTER_FLAG.sent) {
			currentHolder.statusIcon
					.setBackgroundResource(R.drawable.icon_mine_unread);
		} else {
			currentHolder.statusIcon
					.setBackgroundResource(R.drawable.ic_message_sign_opened);
		}
		// A recycled row takes its expanded or collapsed look from the Letter, not from
		// holder.expanded.
		if (letters.get(position).isLetterShowing()) {
			currentHolder.contentView.setVisibility(View.VISIBLE);
			currentHolder.detailDivider.setVisibility(View.VISIBLE);
			currentHolder.expandIcon
					.setBackgroundResource(R.drawable.icon_withdraw_up);
		} else {
			currentHolder.contentView.setVisibility(View.GONE);
			currentHolder.detailDivider.setVisibility(View.GONE);
			currentHolder.expandIcon
					.setBackgroundResource(R.drawable.icon_withdraw_down);
		}
		return convertView;
	}

	@SuppressLint("NewApi")
	public void onItemClick(View clicked) {
		// The clicked view must be a row created by getView, whose tag is a LetterViewHolder.
		LetterViewHolder holder = (LetterViewHolder) clicked.getTag();
		// Toggles only the holder's views and flag; the next getView on this row sets the look
		// again from the Letter's letterShowing.
		if (holder.expanded) {
			holder.expanded = false;
			holder.contentView.setVisibility(View.GONE);
			holder.detailDivider.setVisibility(View.GONE);
			holder.expandIcon.setBackgroundResource(R.drawable.icon_withdraw_down);
		} else {
			holder.expanded = true;
			holder.contentView.setVisibility(View.VISIBLE);
			holder.detailDivider.setVisibility(View.VISIBLE);
			holder.expandIcon.setBackgroundResource(R.drawable.icon_withdraw_up);
		}
	}

}

/*
 * Shows contacts as list rows, each with an avatar letter, a name, phone numbers and an invite
 * button, and puts a group header on the first row of each sort key. The constructor runs
 * buildKeyPositions once to record those first rows. setSearchKey reorders the shared list in
 * place with SearchKeyComparator, and rows then highlight the matched part of the name and
 * numbers. Each row's invite button passes its numbers to sendInvite, which opens an SMS composer
 * prefilled with the invite message.
 */
package com.norrerio.ui.mine.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.Contact;
import com.norrerio.utils.ToastUtils;
import com.norrerio.widgets.CircleTextView;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactAdapter extends BaseAdapter {
	/**
	 * SearchKeyComparator reads this while sorting; when it is null or empty, rows show plain text
	 * instead of highlights.
	 */
	String searchKey;
	private List<Contact> contacts;
	private Context context;
	private String inviteText = "财富指南：人脉就是钱脉的正解在这里......";
	/**
	 * Maps each sort key to the index of the first row that carries it; buildKeyPositions fills
	 * it, and bindItem and getKeyWordPosition read it.
	 */
	private Map<String, Integer> keyPositions = new HashMap<String, Integer>();
	private boolean separatorNeeded = true;
	private String lastSortKey;
	
	public ContactAdapter(Context context, List<Contact> contacts){
		this.context = context;
		this.contacts = contacts;
		buildKeyPositions();
	}
	
	public void setSeparatorNeed(boolean need){
		this.separatorNeeded = need;
	}
	
	public void setSearchKey(String searchKey){
		this.searchKey = searchKey;
		// Sorts the same list object the constructor received, so every other holder of that
		// reference sees the new order.
		sortBySearchKey();
	}
	
	@Override
	public int getCount() {
		return contacts.size();
	}

	@Override
	public Contact getItem(int position) {
		return contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactViewHolder holder;
		if (convertView == null) {
			// Inflated without a parent; the holder is stored as the view's tag so recycled rows
			// skip the findViewById lookups.
			convertView = LayoutInflater.from(context).inflate(R.layout.contact_item, null);
			holder = new ContactViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.contactName);
			holder.phoneView = (TextView) convertView.findViewById(R.id.contactPhone);
			holder.sortKeyContainer = (LinearLayout)convertView.findViewById(R.id.sortKeyContainer);
			holder.sortKeyView = (TextView)convertView.findViewById(R.id.sortKey);
			holder.avatarView = (CircleTextView) convertView.findViewById(R.id.contactAvatar);
			holder.inviteButton = (Button) convertView.findViewById(R.id.inviteButton);
			convertView.setTag(holder);
		} else {
			holder = (ContactViewHolder) convertView.getTag();
		}
		bindItem(holder, position);
		return convertView;
	}

	private void bindItem(ContactViewHolder holder, final int position) {
		final Contact contact = contacts.get(position);
		String name = contact.getName();
		holder.avatarView.setText(name.substring(0, 1));

		final String phoneNumbers = contact.getPhoneNumbers();
		holder.inviteButton.setOnClickListener(new SmsInviteClickListener(this,phoneNumbers));
		
		// A row gets a header only when it is the first row of its sort key and separators are
		// enabled; such rows show plain text even while a search key is set.
		if(keyPositions.containsValue(position) && separatorNeeded){
			holder.nameView.setText(name);
			holder.phoneView.setText(phoneNumbers);
			holder.sortKeyContainer.setVisibility(View.VISIBLE);
			holder.sortKeyView.setText(contact.getSortKey());
		}else{
			if(TextUtils.isEmpty(searchKey)){
				holder.nameView.setText(name);
				holder.phoneView.setText(phoneNumbers);
				holder.sortKeyContainer.setVisibility(View.GONE);
			}else if(!TextUtils.isEmpty(searchKey)){
				highlightMatch(contact,holder);
				holder.sortKeyContainer.setVisibility(View.GONE);
			}
		}
	}
	
	private void highlightMatch(Contact contact,ContactViewHolder holder){
		String name = contact.getName();
		String simpleSpell = contact.getSimpleSpell();
		String wholeSpell = contact.getWholeSpell();
		int selectStart = 0;
		int selectEnd = 0;
		
		if(name.contains(searchKey)){
			selectStart = name.indexOf(searchKey);
			selectEnd = selectStart+searchKey.length();
		}else if(simpleSpell.contains(searchKey)){
			selectStart = simpleSpell.indexOf(searchKey);
			selectEnd = selectStart+searchKey.length();
		}else if(wholeSpell.replace(",", "").startsWith(searchKey)){
			selectEnd = 1;
			String[] wholeSpells = wholeSpell.split(",");
			int position = 0;
			for(String spell : wholeSpells){
				position+=spell.length();
				if(searchKey.length()>position){
					selectEnd++;
				}
			}
		}
		// When nothing matched, start and end both stay 0, so the span is empty and the name shows
		// without a highlight.
		SpannableString spannableString = new SpannableString(name);
		spannableString.setSpan(new TextAppearanceSpan(context, R.style.two), selectStart, selectEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.nameView.setText(spannableString);
		
		String phones = contact.getPhoneNumbers();
		if(phones.contains(searchKey)){
			SpannableString spPhones = new SpannableString(phones);
			spPhones.setSpan(new TextAppearanceSpan(context, R.style.two), phones.indexOf(searchKey), phones.indexOf(searchKey)+searchKey.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.phoneView.setText(spPhones);
		}else{
			holder.phoneView.setText(phones);
		}
	}
	
	/**
	 * Walks the list in order and records the index at each change of sort key. Example: keys A,
	 * A, B give A→0 and B→2.
	 */
	private void buildKeyPositions(){
		lastSortKey = null;
		for(int position = 0;position < contacts.size();position++){
			if(lastSortKey == null || !TextUtils.equals(lastSortKey, contacts.get(position).getSortKey())){
				lastSortKey = contacts.get(position).getSortKey();
				keyPositions.put(lastSortKey, position);
			}
		}
	}
	
	public int getKeyWordPosition(String keyWord){
		if(keyPositions.containsKey(keyWord)){
			return keyPositions.get(keyWord);
		}else{
			return -1;
		}
	}
	
	private void sortBySearchKey(){
		if(searchKey!=null){
			Collections.sort(contacts, new SearchKeyComparator(this));
		}
	}
	
	/**
	 * Appends a registration link with the user's invite code only when logged in. It then opens
	 * an SMS composer addressed to the given numbers, with the text in the sms_body extra. If no
	 * activity can handle the intent, startActivity throws and a toast is shown instead.
	 */
	final void sendInvite(final String phone) {
		String message = inviteText;
		if ( P2PApplication.getInstance().isLogined()) {
			message = message + "http://www.invite-portal.example/wap/invite/reg.html?inviteCode=" + P2PApplication.getInstance().getUserInfo().getInviteCode();
		}
		Uri smsToUri = Uri.parse("smsto:" + phone);
		Intent sendIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
		sendIntent.putExtra("sms_body", message);
		try {
			context.startActivity(sendIntent);
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.getInstant().show(context, "没有可用的短信客户端");
		}
	}

	
}

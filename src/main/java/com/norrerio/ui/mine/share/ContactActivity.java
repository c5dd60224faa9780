/*
 * Shows a contact list with a letter side bar and a search box, and offers to call a tapped entry.
 * onCreate wires the views, attaches the three listener classes, then starts one of two background
 * tasks picked by a saved flag. showContacts binds a loaded list to the main ListView and hands it
 * to SaveContactsRunnable. The listener classes read and write the package-private fields
 * directly, so those fields are state shared with them.
 */
package com.norrerio.ui.mine.share;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.beans.Contact;
import com.norrerio.http.HttpClient;
import com.norrerio.http.HttpRequestTask;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.utils.DialogButtonConfig;
import com.norrerio.utils.DialogUtils;
import com.norrerio.utils.TaskExecutor;
import com.norrerio.utils.TokenUtils;
import com.norrerio.widgets.SideBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContactActivity extends BaseActivity
{

    /**
     * Replaced on every showContacts call and null until the first one, which
     * ContactKeyChangedListener checks before using it.
     */
    ContactAdapter contactAdapter;
    private SideBar sideBar;
    private TextView letterHint;
    private EditText searchInput;
    ListView contactList;
    ListView searchResultList;
    RelativeLayout emptyView;
    /**
     * The list searchContacts scans; while it is null every search returns an empty list.
     */
    List<Contact> contacts;

    private LoadContactsFromDbTask importTask;
    private ReadContactsTask loadTask;
    private HttpRequestTask httpRequest;
    ContactAdapter searchAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        initViews();
        bindListeners();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each task or request field may still be null if its path never started.
        if (importTask != null) {
            importTask.cancel(true);
        }
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        if (httpRequest != null) {
            httpRequest.setCanceled(true);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        ((TextView) findViewById(R.id.tv_title)).setText("通讯录");
        searchInput = ((EditText) findViewById(R.id.mine_et_search_content));
        contactList = ((ListView) findViewById(R.id.listview_mine_contact));
        letterHint = ((TextView) findViewById(R.id.tv_invite_friends_letter));
        searchResultList = ((ListView) findViewById(R.id.lv_searched_contact));
        emptyView = ((RelativeLayout) findViewById(R.id.mine_rl_invite_list_empty_content));
        sideBar = ((SideBar) findViewById(R.id.sidebar));
        sideBar.setTextView(letterHint);
    }

    private void bindListeners()
    {
        sideBar.setOnKeyChangedListener(new ContactKeyChangedListener(this));
        searchInput.addTextChangedListener(new ContactSearchWatcher(this));
        contactList.setOnItemClickListener(new ContactItemClickListener(this));
    }

    void callContact(String number)
    {
        DialogButtonConfig btnConfig=new DialogButtonConfig("取消","好的");
        // Only the dialog is shown here; CallConfirmListener receives the number for the confirm
        // action.
        DialogUtils.showTowBtnDialog(this, "拨打"+number, btnConfig, new CallConfirmListener(this, number));
    }

    private void initData()
    {
        SharedPreferences prefs = TokenUtils.getSharedPreferences(this);
        // A missing flag counts as true, so only a stored false selects LoadContactsFromDbTask.
        boolean isLoad = prefs.getBoolean("contact_loaded", true);
        if (isLoad) {
            startLoadTask();
        } else {
            startImportTask();
        }
    }

    private void startImportTask() {
        if (importTask == null) {
            importTask = new LoadContactsFromDbTask(this);
        }
        importTask.execute(new Void[0]);
    }

    private void startLoadTask() {
        if (loadTask == null) {
            loadTask = new ReadContactsTask(this);
        }
        loadTask.execute(new Void[0]);
    }

    void showContacts(List<Contact> contacts)
    {
        // Only a non-null empty list sends this request, and its handle is kept so onDestroy can
        // cancel it. A null list skips the request but is still given to the adapter.
        if ((contacts != null) && (contacts.isEmpty())) {
            httpRequest = HttpClient.getInstance().post("/platinfo/v1/productListInfo", new NoOpRequestCallback(this));
        }
        contactAdapter = new ContactAdapter(this, contacts);
        contactList.setAdapter(contactAdapter);
        contactAdapter.notifyDataSetChanged();

        // Scheduled after binding, so the list shows without waiting for the save.
        TaskExecutor.executeOnExecutor(new SaveContactsRunnable(this, contacts));
    }

    /**
     * The key must not be null. "zhang" gives "Z"; an empty key, or one starting with a digit or a
     * non-Latin character, gives "#".
     */
    final String getFirstLetter(String key)
    {
        String firstLetter;
        if (key.isEmpty())
            firstLetter = "#";
        else {
            firstLetter = key.substring(0, 1).toUpperCase();
            if (!firstLetter.matches("[A-Z]")) {
                firstLetter = "#";
            }
        }
        return firstLetter;
    }

    final List<Contact> searchContacts(String key)
    {
        List results = new ArrayList();
        if (contacts != null) {
            // digits and '+' or '/' only: match against name or phone number
            if (key.matches("^([0-9]|[/+])*$")) {
                // The pattern also matches an empty key, and contains("") is true, so an empty key
                // would return every contact that has both a name and a number.
                for (Contact contact : contacts)
                    if ((contact.getPhoneNumbers() != null) && (contact.getName() != null) && ((contact.getName().contains(key)) || (contact.getPhoneNumbers().contains(key))))
                    {
                        if (!results.contains(contact))
                            results.add(contact);
                    }
            }
            else
            {
                // Both sides are lowercased with Locale.CHINESE. A contact matches when its name
                // or simple spell contains the key, or when its whole spell without commas starts
                // with it: "li,ming" becomes "liming" and matches "lim". Entries with a null name
                // or number are skipped, and a duplicate is added only once.
                for (Contact contact : contacts)
                    if ((contact.getPhoneNumbers() != null) && (contact.getName() != null) && ((contact.getName().toLowerCase(Locale.CHINESE).contains(key.toLowerCase(Locale.CHINESE))) || (contact.getSimpleSpell().contains(key.toLowerCase(Locale.CHINESE))) || (contact.getWholeSpell().replace(",", "").startsWith(key.toLowerCase(Locale.CHINESE)))) && (!results.contains(contact)))
                        results.add(contact);
            }
        }
        return results;
    }
}

/*
 * Robolectric tests that drive the creditor, loan and contract screens against the test
 * application's stub server. Each test opens an activity through Lists and waits until a pager
 * page's list shows an exact item count. It then reads an item's texts and follows the intent that
 * a click starts into the next screen. The release test changes server state and checks it later
 * in the same test: after the release, the third creditor page lists the claim and the second page
 * is empty. Contract checks read the HTML last loaded into the contract WebView.
 */
package com.norrerio.ui.mine.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.TestApplication;
import com.norrerio.ui.investment.finances.CreditorOutDetailActivity;
import com.norrerio.ui.mine.contract.CheckCreditorContractActivity;
import com.norrerio.ui.mine.contract.CheckLoanContractActivity;
import com.norrerio.ui.mine.contract.CheckRepaymentContractActivity;
import com.norrerio.ui.mine.contract.CheckSettleContractActivity;
import com.norrerio.ui.mine.creditor.CreditorActivity;
import com.norrerio.ui.mine.creditor.CreditorReleaseActivity;
import com.norrerio.ui.mine.creditor.CreditorReleaseSucc;
import com.norrerio.ui.mine.loan.MyLoanActivity;
import com.norrerio.ui.mine.loan.RepaymentDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** 我的债权（已购、可转让、已转出，发布转让）、我的借款（还款中、已还清、失败，还款详情）、合同 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class CreditorLoanListsTest {

	/**
	 * Runs before each test, so every screen has a token for user 10001 and a user with that id
	 * set on the application.
	 */
	@Before
	public void setUp() {
		Lists.login(10001);
	}

	@Test
	public void releasingAClaimEndsOnTheSuccessPageAndShowsAmongTheTurnedOut() {
		CreditorActivity activity = Lists.open(CreditorActivity.class, null);
		// Page 0 of the creditor pager, waited on until it holds exactly one item, not counting
		// header and footer views.
		ListView bought = Lists.waitFor(Lists.page(activity, R.id.creditor_viewpager, 0), R.id.invest_list, 1);
		// The item's texts are also the assertion message, so a failure shows what the row
		// displayed.
		assertTrue(Lists.texts(bought, 0), Lists.texts(bought, 0).contains("承接本息价格：3010.5"));
		ListView holding = Lists.waitFor(Lists.page(activity, R.id.creditor_viewpager, 1), R.id.invest_list, 1);
		Lists.click(holding, 0);
		// Reads and consumes the intent that the click started; it must carry investId 6201.
		Intent intent = Lists.next(activity);
		assertEquals(6201, intent.getIntExtra("investId", 0));

		// The consumed intent is reused as the release screen's start intent, so that screen gets
		// the same investId.
		CreditorReleaseActivity release = Lists.open(CreditorReleaseActivity.class, intent);
		// The title is filled in after a load, so the looper is run until it matches rather than
		// read at once.
		TestApplication.idleUntil(() -> "车贷周转 2016-0815".equals(((TextView) release.findViewById(R.id.loan_title)).getText().toString()));
		assertEquals("2006.11元", ((TextView) release.findViewById(R.id.creditor_release_price)).getText().toString());
		// The agreement must be ticked before the order button; the button then opens the password
		// dialog that dialogView reads.
		release.findViewById(R.id.creditor_release_agree).performClick();
		release.findViewById(R.id.order_black_btn).performClick();
		((EditText) Lists.dialogView(R.id.pwd_input)).setText("pay54321");
		Lists.dialogView(R.id.btn_confirm).performClick();
		// A wrong trade password is reported only by a toast, and the test waits for that toast's
		// text.
		TestApplication.idleUntil(() -> "交易密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		// Lets the click guard's window pass, so the second press of the same button is not
		// swallowed.
		Lists.pause();
		release.findViewById(R.id.order_black_btn).performClick();
		((EditText) Lists.dialogView(R.id.pwd_input)).setText("pay12345");
		Lists.dialogView(R.id.btn_confirm).performClick();
		// Only peeks at the next started activity, so the following next call can still consume
		// it.
		TestApplication.idleUntil(() -> shadowOf(release).peekNextStartedActivity() != null);
		Intent succ = Lists.next(release);
		assertEquals(CreditorReleaseSucc.class.getName(), succ.getComponent().getClassName());
		// The price string shown on the release screen is passed on unchanged as the price extra.
		assertEquals("2006.11元", succ.getStringExtra("price"));

		// A new CreditorActivity loads its lists again, so they reflect the server state after the
		// release.
		CreditorActivity again = Lists.open(CreditorActivity.class, null);
		// Page 2 lists turned-out claims; it uses a different list id from the other pages.
		ListView out = Lists.waitFor(Lists.page(again, R.id.creditor_viewpager, 2), R.id.lv_cetitor_zrz, 1);
		assertTrue(Lists.texts(out, 0), Lists.texts(out, 0).contains("转让价格：2006.11"));
		Lists.click(out, 0);
		CreditorOutDetailActivity detail = Lists.open(CreditorOutDetailActivity.class, Lists.next(again));
		assertEquals("转让中", ((TextView) detail.findViewById(R.id.project_status)).getText().toString());
		// Revisits page 1 and waits for zero items: the released claim must no longer be listed as
		// transferable.
		Lists.waitFor(Lists.page(again, R.id.creditor_viewpager, 1), R.id.invest_list, 0);
	}

	@Test
	public void loanPagesListTheLoansByStateAndOpenTheRepaymentDetail() {
		MyLoanActivity activity = Lists.open(MyLoanActivity.class, null);
		// Pages are visited in the order 0, 2, 1; the failed page uses its own list id.
		ListView repaying = Lists.waitFor(Lists.page(activity, R.id.vp_my_loan, 0), R.id.pullRefreshListView, 1);
		assertTrue(Lists.texts(repaying, 0), Lists.texts(repaying, 0).contains("装修借款"));
		ListView failed = Lists.waitFor(Lists.page(activity, R.id.vp_my_loan, 2), R.id.rh_project_list, 1);
		assertTrue(Lists.texts(failed, 0), Lists.texts(failed, 0).contains("募集期满未满标"));
		ListView paid = Lists.waitFor(Lists.page(activity, R.id.vp_my_loan, 1), R.id.pullRefreshListView, 1);
		assertTrue(Lists.texts(paid, 0), Lists.texts(paid, 0).contains("周转借款"));

		// The button sits inside a row view built fresh from the adapter, and its click starts the
		// repayment detail screen.
		repaying.getAdapter().getView(0, null, repaying).findViewById(R.id.btnDetail).performClick();
		Intent intent = Lists.next(activity);
		RepaymentDetailActivity detail = Lists.open(RepaymentDetailActivity.class, intent);
		ListView plan = (ListView) detail.findViewById(R.id.lv_repayment_plan);
		// The plan list is not wrapped in a pull-refresh view, so the wait is on the adapter's
		// count, here 2 rows.
		TestApplication.idleUntil(() -> plan.getAdapter() != null && plan.getAdapter().getCount() == 2);
		assertTrue(Lists.texts(plan, 1), Lists.texts(plan, 1).contains("2016-10-20"));

		// The same row's contract button starts the loan contract screen, whose HTML must name the
		// loan.
		repaying.getAdapter().getView(0, null, repaying).findViewById(R.id.btn_check_contract).performClick();
		CheckLoanContractActivity contract = Lists.open(CheckLoanContractActivity.class, Lists.next(activity));
		assertContract(contract.findViewById(R.id.wv_contract), "装修借款");
	}

	@Test
	public void contractsShowTheAgreementOfTheirId() {
		// The repayment contract is given a string id and an orgId, while the settle contract is
		// given an int id.
		assertContract(Lists.open(CheckRepaymentContractActivity.class, new Intent().putExtra("id", "2002").putExtra("orgId", "0"))
				.findViewById(R.id.wv_contract), "车贷周转 2016-0815");
		assertContract(Lists.open(CheckSettleContractActivity.class, new Intent().putExtra("id", 2001))
				.findViewById(R.id.wv_contract), "新手专享标");
		assertContract(Lists.open(CheckCreditorContractActivity.class, new Intent().putExtra("id", "ZQ6101"))
				.findViewById(R.id.wv_contract), "债权转让协议");

		// The test expects no contract for id 9999: the screen must finish itself and show the
		// toast below.
		CheckRepaymentContractActivity none = Lists.open(CheckRepaymentContractActivity.class, new Intent().putExtra("id", "9999").putExtra("orgId", "0"));
		TestApplication.idleUntil(none::isFinishing);
		assertEquals("暂时没有合同数据~", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Waits until loadDataWithBaseURL has been called on the WebView, then requires its data to
	 * contain the text, with the HTML as the failure message.
	 */
	static void assertContract(android.view.View webView, String text) {
		TestApplication.idleUntil(() -> shadowOf((WebView) webView).getLastLoadDataWithBaseURL() != null);
		String html = shadowOf((WebView) webView).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains(text));
	}
}

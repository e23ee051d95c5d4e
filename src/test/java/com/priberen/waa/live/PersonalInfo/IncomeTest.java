/*
 * Logs seeded users in through the login screen, then works the wallet screens (income,
 * withdrawal, card binding and its result, gift exchange, recharge) and checks both the screens
 * and the rows the StubServer holds. Screens are opened with open() so teardown destroys them, and
 * follow() moves on by building the screen the previous one started. Cash is stored on the server
 * in integer cents, so 88000 is shown as 880.00, while coins and gift value are plain whole
 * numbers. Most screens load over the network, so each test waits for a sign of loading, such as a
 * non-empty card line, a list size or a request count, before asserting.
 */
package com.priberen.waa.live.PersonalInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.Spinner;

import com.iapppay.IAppPay;
import com.priberen.waa.live.AppTestCase;
import com.priberen.waa.live.R;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.account.BindStatus;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Income, withdrawal, card binding, gift exchange and recharge of 小鹿 (880.00 cash) and 阿杰 (no card). */
@RunWith(RobolectricTestRunner.class)
public class IncomeTest extends AppTestCase {
    /** Logs in on the login screen with the seed's password, and waits for the wallet to load. */
    private void logIn(String phone) throws Exception {
        // The wallet counts as loaded once the coin balance is above zero, so this helper suits
        // only users whose coin balance is positive; for any other user it times out.
        logIn(phone, "the wallet", () -> AccountState.getInstance().getCoin() > 0);
    }

    /** The income screen once the cash account has loaded: the card line stays empty until then. */
    private ActivityController<PersonalIncome> openIncome() throws Exception {
        final ActivityController<PersonalIncome> income = open(PersonalIncome.class, null);
        // The card line is empty until the cash account reply arrives, so its first text marks the
        // balance as loaded too.
        waitFor("the cash account", () -> !text(income.get(), R.id.personal_income_card).isEmpty());
        return income;
    }

    private static void waitForToast() throws Exception {
        // Any toast ends the wait, so callers reset ShadowToast first when an earlier toast could
        // still be the latest.
        waitFor("a toast", () -> ShadowToast.getLatestToast() != null);
    }

    @Test
    public void aWithdrawalLowersTheBalanceOnTheServerAndTheIncomeScreenShowsIt() throws Exception {
        logIn("13800000001");
        ActivityController<PersonalIncome> income = openIncome();
        assertEquals("880.00", text(income.get(), R.id.personal_income_balance));
        assertEquals("6222********1234", text(income.get(), R.id.personal_income_card));

        // A bound card leads to the draw screen.
        click(income.get(), R.id.personal_income_draw);
        final PersonalIncomeDraw draw = follow(income.get(), PersonalIncomeDraw.class).get();
        assertEquals("880.00", text(draw, R.id.personal_income_draw_balance));
        type(draw, R.id.personal_income_draw_sum, "500.55");
        click(draw, R.id.personal_income_draw_submit);
        waitFor("the withdrawal", draw::isFinishing);
        assertEquals("提现申请已成功提交", ShadowToast.getTextOfLatestToast());
        JSONObject user = server.state().find("users", "juid", "u1001");
        // 880.00 − 500.55 = 379.45, which the server stores as 37945 cents.
        assertEquals(37945, user.getLong("cash"));

        // Pausing and resuming makes the income screen load the account again, so the new balance
        // appears without reopening it.
        income.pause().resume();
        assertEquals("379.45", text(income.get(), R.id.personal_income_balance));
        // The cash history lists the withdrawal first.
        click(income.get(), R.id.personal_income_detail);
        final PersonalIncomeDetails details = follow(income.get(), PersonalIncomeDetails.class).get();
        // The list is filled asynchronously; three entries means the reply, withdrawal included,
        // has been read in.
        waitFor("the history", () -> details.details.size() == 3);
        // Entries are maps, wrapped in a JSONObject here only to read fields by name.
        JSONObject first = new JSONObject((java.util.Map) details.details.get(0));
        assertEquals("提现", first.getString("OperateType"));
        assertEquals("-500.55", first.getString("OperateNum"));
        assertEquals("379.45", first.getString("OperateBalance"));
    }

    @Test
    public void theDrawScreenRefusesAnAmountAboveTheBalanceOrBelow500() throws Exception {
        logIn("13800000001");
        ActivityController<PersonalIncome> income = openIncome();
        click(income.get(), R.id.personal_income_draw);
        PersonalIncomeDraw draw = follow(income.get(), PersonalIncomeDraw.class).get();

        type(draw, R.id.personal_income_draw_sum, "880.01");
        click(draw, R.id.personal_income_draw_submit);
        // Each refusal is asserted right after the click: these checks run on the screen before
        // any request.
        assertEquals("账户余额不足", ShadowToast.getTextOfLatestToast());
        type(draw, R.id.personal_income_draw_sum, "499.99");
        click(draw, R.id.personal_income_draw_submit);
        assertEquals("金额小于500元", ShadowToast.getTextOfLatestToast());
        type(draw, R.id.personal_income_draw_sum, "");
        click(draw, R.id.personal_income_draw_submit);
        assertEquals("请输入提取金额", ShadowToast.getTextOfLatestToast());
        // The watcher keeps two decimals.
        type(draw, R.id.personal_income_draw_sum, "600.125");
        // The watcher cuts, not rounds: 600.125 becomes 600.12.
        assertEquals("600.12", text(draw, R.id.personal_income_draw_sum));

        // The pause lets a background request reach the server before the checks below confirm
        // that none was sent.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(draw.isFinishing());
        assertEquals(0, received("Platcash/withdraw").size());
        // 88000 cents, the untouched 880.00 balance.
        assertEquals(88000, server.state().find("users", "juid", "u1001").getLong("cash"));
    }

    @Test
    public void aRechargeMakesAnOrderAndAnUnpaidPaymentShowsTheFailureAndKeepsTheBalance() throws Exception {
        logIn("13800000001");
        // Login has already asked for the wealth; counting first lets the wait below recognise the
        // screen's own request.
        final int asked = received("platpay/getGamePlayerWealth").size();
        final PersonalRecharge recharge = open(PersonalRecharge.class, null).get();
        waitFor("the balance", () -> received("platpay/getGamePlayerWealth").size() > asked);
        assertEquals("800", text(recharge, R.id.personal_recharge_capital));
        type(recharge, R.id.personal_recharge_input, "6");
        ShadowToast.reset();
        click(recharge, R.id.personal_recharge_dorecharge);
        waitForToast();
        assertEquals("支付失败！未支付", ShadowToast.getTextOfLatestToast());

        List<JSONObject> orders = server.state().table("orders");
        assertEquals(1, orders.size());
        JSONObject order = orders.get(0);
        assertEquals("p1001", order.getString("plat_uid"));
        assertEquals(6, order.getLong("charge_amount"));
        // 6 yuan charged buys 60 coins here, ten coins for each yuan.
        assertEquals(60, order.getLong("waa_coin"));
        assertEquals("unpaid", order.getString("status"));
        // The payment SDK was handed the order the server created, matched by its transaction id.
        assertTrue(IAppPay.lastOrder.contains(order.getString("transid")));
        assertEquals(800, server.state().find("users", "juid", "u1001").getLong("waa_coin"));
        assertEquals("800", text(recharge, R.id.personal_recharge_capital));
        // An unpaid order leaves the balance at 800 everywhere: server row, screen and
        // AccountState.
        assertEquals(800, AccountState.getInstance().getCoin());
    }

    @Test
    public void withoutACardTheDrawButtonLeadsToBindingWhichGoesToReview() throws Exception {
        logIn("13800000002");
        ActivityController<PersonalIncome> income = openIncome();
        assertEquals("未绑定", text(income.get(), R.id.personal_income_card));
        click(income.get(), R.id.personal_income_draw);
        final PersonalIncomeBind bind = follow(income.get(), PersonalIncomeBind.class).get();
        Spinner banks = (Spinner) bind.findViewById(R.id.personal_income_bind_bank_select);
        // Spinner position 2 is 中国银行; the server stores that index as card_bank "2".
        banks.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("中国银行", banks.getSelectedItem());

        type(bind, R.id.personal_income_bind_card_num, "6228480000005678");
        type(bind, R.id.personal_income_bind_card_check, "6228480000005679");
        type(bind, R.id.personal_income_bind_name, "阿杰");
        click(bind, R.id.personal_income_bind_submit);
        // A mismatched confirmation is refused on the screen, so no bindCard request is sent, as
        // the next line checks.
        assertEquals("确认卡号不正确", ShadowToast.getTextOfLatestToast());
        assertEquals(0, received("Platcash/bindCard").size());

        type(bind, R.id.personal_income_bind_card_check, "6228480000005678");
        click(bind, R.id.personal_income_bind_submit);
        waitFor("the binding", bind::isFinishing);
        PersonalIncomeBindResult result = follow(bind, PersonalIncomeBindResult.class).get();
        assertEquals("银行卡信息已提交，正在审核", text(result, R.id.personal_income_bind_result_hint));
        JSONObject user = server.state().find("users", "juid", "u1002");
        assertEquals("2", user.getString("card_bank"));
        // card_status "2" is the in-review state, which maps to BindStatus.InReview and shows as
        // 审核中.
        assertEquals("2", user.getString("card_status"));
        assertEquals("6228480000005678", user.getString("card_no"));
        assertEquals(BindStatus.InReview, AccountState.getInstance().getStatus());
        income.pause().resume();
        assertEquals("审核中", text(income.get(), R.id.personal_income_card));
    }

    private static int logo(PersonalIncomeBindResult result) {
        ImageView logo = (ImageView) result.findViewById(R.id.personal_income_bind_result_logo);
        // Reads the resource id the logo drawable was inflated from, so the test can compare it
        // with an R.drawable constant.
        return shadowOf(logo.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theDrawButtonTellsTheResultAndBindScreensWhetherTheCardPassed() throws Exception {
        // 阿杰's card is in review: the draw button opens the result screen, told it passed so far.
        JSONObject user = server.state().find("users", "juid", "u1002");
        // Edits the row object find returns before logging in; the test relies on this being the
        // row the server serves, so the login sees the card as in review.
        user.put("card_status", "2").put("card_no", "6228480000005678");
        logIn("13800000002");
        ActivityController<PersonalIncome> income = openIncome();
        click(income.get(), R.id.personal_income_draw);
        PersonalIncomeBindResult result = follow(income.get(), PersonalIncomeBindResult.class).get();
        assertTrue(result.getIntent().getBooleanExtra("IsPass", false));
        assertEquals(R.drawable.ph_icon, logo(result));

        // Refused: the draw button opens the bind form again, told the card did not pass.
        user.put("card_status", "3");
        final ActivityController<PersonalIncome> refused = open(PersonalIncome.class, null);
        waitFor("the refusal", () -> "审核未通过".equals(text(refused.get(), R.id.personal_income_card)));
        click(refused.get(), R.id.personal_income_draw);
        PersonalIncomeBind bind = follow(refused.get(), PersonalIncomeBind.class).get();
        assertFalse(bind.getIntent().getBooleanExtra("IsPass", true));

        // A result screen told the card did not pass shows the failure logo.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalIncomeBindResult.class).putExtra("IsPass", false);
        assertEquals(R.drawable.image_null, logo(open(PersonalIncomeBindResult.class, intent).get()));
    }

    @Test
    public void giftValueExchangesIntoCash() throws Exception {
        logIn("13800000001");
        final PersonalIncomeGift gift = open(PersonalIncomeGift.class, null).get();
        waitFor("the gift history", () -> gift.gifts.size() == 2);
        assertEquals("1200", text(gift, R.id.personal_income_gift_wb));
        assertEquals("阿杰", new JSONObject((java.util.Map) gift.gifts.get(0)).getString("GiftSenderName"));

        click(gift, R.id.personal_income_gift_exchange);
        assertEquals("1200", text(gift, R.id.personal_income_gift_exchange_wb));
        type(gift, R.id.personal_income_gift_exchange_sum, "1201");
        ShadowToast.reset();
        click(gift, R.id.personal_income_gift_exchange_submit);
        waitForToast();
        // 1201 exceeds the 1200 gift value; the refusal comes back from the server, hence
        // waitForToast after a reset.
        assertEquals("礼物价值不足", ShadowToast.getTextOfLatestToast());
        assertFalse(gift.isFinishing());

        type(gift, R.id.personal_income_gift_exchange_sum, "100");
        click(gift, R.id.personal_income_gift_exchange_submit);
        waitFor("the exchange", gift::isFinishing);
        JSONObject user = server.state().find("users", "juid", "u1001");
        assertEquals(1100, user.getLong("gift_value"));
        // Exchanging 100 gift value adds 1000 cents: 88000 + 1000 = 89000, so the rate here is one
        // unit of gift value to 0.10 of cash.
        assertEquals(89000, user.getLong("cash"));
        assertEquals(890.0, AccountState.getInstance().getCashBalance(), 0.001);
    }
}

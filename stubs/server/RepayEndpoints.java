/*
 * Stand-in backend (see StubServer): repayment. State under data.json "repay": "plans" (each
 * user's repayment plans by uid, amounts in cents, status "0" open and "1" repaid), "cards" (each
 * user's bound bank card by uid), "alipay" (the Alipay entry of the pay methods) and "orders"
 * (repay orders made here, state wait / success / fail).
 * The bank-card charge and the Alipay trade query are billing services: they answer unpaid (the
 * order fails) unless a test's own code set paid to true.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

public class RepayEndpoints {

    /** The billing stand-in's answer: false (unpaid) unless a test sets it. */
    public static volatile boolean paid;

    private static final Random RANDOM = new Random();

    static void register(StubServer s) {
        s.routeUser("/FenQi/RepayList/v1", call -> {
            JsonArray overdue = new JsonArray();
            JsonArray normal = new JsonArray();
            String today = format("yyyy-MM-dd", s.now());
            for (JsonElement e : plans(s, call)) {
                JsonObject plan = e.getAsJsonObject();
                if ("0".equals(plan.get("status").getAsString())) {
                    (plan.get("plan_repay_date").getAsString().compareTo(today) < 0 ? overdue : normal).add(plan);
                }
            }
            JsonArray infos = new JsonArray();
            infos.add(overdue);
            infos.add(normal);
            JsonObject data = new JsonObject();
            data.add("repay_infos", infos);
            JsonObject card = card(s, call);
            data.addProperty("need_bind", card == null ? "1" : "0");
            data.addProperty("need_rebind", card == null ? "0" : card.get("need_rebind").getAsString());
            return data;
        });

        s.routeUser("/FenQi/RepayMethod/v1", call -> {
            JsonObject card = card(s, call);
            JsonObject payInfo = new JsonObject();
            payInfo.add("alipay", repay(s).get("alipay"));
            JsonObject bank = new JsonObject();
            JsonObject userInfo = new JsonObject();
            if (card != null) {
                bank.add("name", card.get("bank_name"));
                bank.add("url", card.get("bank_url"));
                userInfo.add("bank", card.get("bank_card"));
                userInfo.add("bank_name", card.get("bank_name"));
                userInfo.add("bank_url", card.get("bank_url"));
            }
            payInfo.add("bank", bank);
            userInfo.add("mobile", call.user.get("mobile"));
            JsonObject data = new JsonObject();
            data.addProperty("need_bind", card == null ? "1" : "0");
            data.addProperty("need_rebind", card == null ? "0" : card.get("need_rebind").getAsString());
            data.add("pay_info", payInfo);
            data.add("user_info", userInfo);
            return data;
        });

        s.routeUser("/FenQi/RepayWithMess/v1", call -> {
            JsonObject card = card(s, call);
            if (card == null || "1".equals(card.get("need_rebind").getAsString())) {
                throw new StubServer.Failure(StubServer.BAD_REQUEST, "请先绑定银行卡");
            }
            JsonObject order = newOrder(s, call, "Bank");
            order.add("bank_name", card.get("bank_name"));
            order.add("bank_card", card.get("bank_card"));
            sendCode(order);
            JsonObject data = new JsonObject();
            data.add("order_no", order.get("order_no"));
            return data;
        });

        s.routeUser("/FenQi/RepaySendMess/v1", call -> {
            JsonObject order = openOrder(s, call);
            sendCode(order);
            JsonObject data = new JsonObject();
            data.add("order_no", order.get("order_no"));
            return data;
        });

        s.routeUser("/FenQi/RepaySubmitMess/v1", call -> {
            JsonObject order = openOrder(s, call);
            if (!call.required("vcode").equals(order.get("vcode").getAsString())) {
                throw new StubServer.Failure(StubServer.BAD_REQUEST, "验证码错误");
            }
            charge(s, call, order);
            return new JsonObject();
        });

        s.routeUser("/FenQi/RepayAlipay/v1", call -> {
            JsonObject order = newOrder(s, call, "Alipay");
            String biz = "{\"out_trade_no\":\"" + order.get("order_no").getAsString() + "\",\"total_amount\":\""
                    + yuan(order.get("funds").getAsLong()) + "\",\"subject\":\"还款\"}";
            JsonObject url = new JsonObject();
            url.addProperty("alipayUrl", "app_id=stub&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                    + URLEncoder.encode(biz, StandardCharsets.UTF_8));
            JsonObject data = new JsonObject();
            data.add("order_no", order.get("order_no"));
            data.add("alipayUrl", url);
            return data;
        });

        s.routeUser("/Pay/AlipayResult/v1", call -> {
            JsonObject order = order(s, call, call.required("data"));
            if ("wait".equals(order.get("state").getAsString())) {
                charge(s, call, order);
            }
            return result(order);
        });

        s.routeUser("/FenQi/RepayCheckResult/v1", call -> {
            JsonObject data = new JsonObject();
            data.addProperty("status", !"wait".equals(order(s, call, call.required("order_no")).get("state").getAsString()));
            return data;
        });

        s.routeUser("/FenQi/RepayResult/v1", call -> result(order(s, call, call.required("order_no"))));
    }

    /** The last order made, for tests (its vcode is the SMS code last sent for it). */
    public static JsonObject lastOrder(StubServer s) {
        JsonArray orders = repay(s).getAsJsonArray("orders");
        return orders.size() == 0 ? null : orders.get(orders.size() - 1).getAsJsonObject();
    }

    private static JsonObject repay(StubServer s) {
        return s.data.getAsJsonObject("repay");
    }

    private static String uid(StubServer.Call call) {
        return call.user.get("uid").getAsString();
    }

    private static JsonArray plans(StubServer s, StubServer.Call call) {
        JsonElement plans = repay(s).getAsJsonObject("plans").get(uid(call));
        return plans == null ? new JsonArray() : plans.getAsJsonArray();
    }

    private static JsonObject card(StubServer s, StubServer.Call call) {
        JsonElement card = repay(s).getAsJsonObject("cards").get(uid(call));
        return card == null ? null : card.getAsJsonObject();
    }

    /** An order over the open plans whose ids the Base64 JSON "data" names, for total_money yuan. */
    private static JsonObject newOrder(StubServer s, StubServer.Call call, String channel) {
        JsonArray ids;
        long cents;
        try {
            ids = JsonParser.parseString(new String(Base64.getMimeDecoder().decode(call.required("data")),
                    StandardCharsets.UTF_8)).getAsJsonArray();
            cents = new BigDecimal(call.required("total_money")).movePointRight(2).longValueExact();
        } catch (RuntimeException e) {
            throw new StubServer.Failure(StubServer.BAD_REQUEST, "参数错误");
        }
        long open = 0;
        for (JsonElement id : ids) {
            JsonObject plan = null;
            for (JsonElement e : plans(s, call)) {
                if (e.getAsJsonObject().get("id").getAsString().equals(id.getAsString())) {
                    plan = e.getAsJsonObject();
                }
            }
            if (plan == null || !"0".equals(plan.get("status").getAsString())) {
                throw new StubServer.Failure(StubServer.BAD_REQUEST, "账单不存在或已还清");
            }
            open += plan.get("not_repay_total_funds").getAsLong();
        }
        if (ids.size() == 0 || cents <= 0 || cents > open) {
            throw new StubServer.Failure(StubServer.BAD_REQUEST, "还款金额有误");
        }
        JsonArray orders = repay(s).getAsJsonArray("orders");
        JsonObject order = new JsonObject();
        order.addProperty("order_no", "R" + s.now() + String.format("%04d", orders.size() + 1));
        order.addProperty("uid", uid(call));
        order.add("ids", ids);
        order.addProperty("funds", cents);
        order.addProperty("pay_channel", channel);
        order.addProperty("state", "wait");
        order.addProperty("create_time", format("yyyy-MM-dd HH:mm:ss", s.now()));
        orders.add(order);
        return order;
    }

    private static JsonObject order(StubServer s, StubServer.Call call, String orderNo) {
        for (JsonElement e : repay(s).getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("order_no").getAsString().equals(orderNo) && order.get("uid").getAsString().equals(uid(call))) {
                return order;
            }
        }
        throw new StubServer.Failure(StubServer.BAD_REQUEST, "订单不存在");
    }

    /** The caller's bank-card order named by order_no, still waiting for its SMS code. */
    private static JsonObject openOrder(StubServer s, StubServer.Call call) {
        JsonObject order = order(s, call, call.required("order_no"));
        if (!"wait".equals(order.get("state").getAsString()) || !order.has("vcode")) {
            throw new StubServer.Failure(StubServer.BAD_REQUEST, "订单已处理");
        }
        return order;
    }

    private static void sendCode(JsonObject order) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        order.addProperty("vcode", code);
        StubServer.log("SMS repay code " + code + " for order " + order.get("order_no").getAsString());
    }

    /** Asks the billing stand-in; when paid, the order's funds go to its plans in order. */
    private static void charge(StubServer s, StubServer.Call call, JsonObject order) {
        if (!paid) {
            order.addProperty("state", "fail");
            return;
        }
        long left = order.get("funds").getAsLong();
        for (JsonElement id : order.getAsJsonArray("ids")) {
            for (JsonElement e : plans(s, call)) {
                JsonObject plan = e.getAsJsonObject();
                if (plan.get("id").getAsString().equals(id.getAsString())) {
                    long part = Math.min(left, plan.get("not_repay_total_funds").getAsLong());
                    left -= part;
                    long rest = plan.get("not_repay_total_funds").getAsLong() - part;
                    plan.addProperty("not_repay_total_funds", String.valueOf(rest));
                    plan.addProperty("status", rest == 0 ? "1" : "0");
                }
            }
        }
        order.addProperty("state", "success");
        order.addProperty("return_time", format("yyyy-MM-dd HH:mm:ss", s.now()));
    }

    private static JsonObject result(JsonObject order) {
        String state = order.get("state").getAsString();
        JsonObject data = new JsonObject();
        data.add("order_no", order.get("order_no"));
        data.addProperty("status", "success".equals(state) ? 1 : "fail".equals(state) ? 2 : 0);
        data.addProperty("funds", order.get("funds").getAsString());
        for (String key : new String[]{"pay_channel", "bank_name", "bank_card", "create_time", "return_time"}) {
            if (order.has(key)) {
                data.add(key, order.get(key));
            }
        }
        return data;
    }

    private static String yuan(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    private static String format(String pattern, long seconds) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.CHINA);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.format(new Date(seconds * 1000));
    }
}

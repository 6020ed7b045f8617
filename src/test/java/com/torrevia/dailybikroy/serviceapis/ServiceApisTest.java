/*
 * Runs each request class against a local ShopApiStub HTTP server and checks which listener method
 * it calls and with what value. The server starts once for the class on a free port, and before
 * each test api.base.url is pointed at it. Two tests then redirect the URL to a wrong path or to a
 * closed port. start wraps a listener interface in a dynamic proxy that records the callback into
 * a Callback, whose success or error waits up to ten seconds and asserts which kind of callback
 * arrived. JOBS holds one working request for each of the ten classes, so the failure tests can
 * sweep them all.
 */
package com.torrevia.dailybikroy.serviceapis;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.torrevia.dailybikroy.interfaces.OnEcoCategoryDetailRequestComplete;
import com.torrevia.dailybikroy.interfaces.OnEcoCustomerInfoRequestComplete;
import com.torrevia.dailybikroy.interfaces.OnEcoHomeCategoryRequestComplete;
import com.torrevia.dailybikroy.interfaces.OnEcoHomeProductRequestComplete;
import com.torrevia.dailybikroy.interfaces.OnEcoOrderRequestComplete;
import com.torrevia.dailybikroy.interfaces.OnEcoProductDetailsRequestComplete;
import com.torrevia.dailybikroy.interfaces.OnEcoProductSearchRequestComplete;
import com.torrevia.dailybikroy.interfaces.OnEcoSlideListRequestComplete;
import com.torrevia.dailybikroy.interfaces.OnPaymentMethodModelRequestComplete;
import com.torrevia.dailybikroy.model.ECOShoppingCustomerInfoModel;
import com.torrevia.dailybikroy.model.ECOShoppingProductDetailsModel;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Supplier;

import shopapi.ShopApiStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Drives the ten request classes against the shop API stand-in, as a caller does. */
@RunWith(RobolectricTestRunner.class)
public class ServiceApisTest {

    /**
     * These values follow the argument order of InvokeEcoCustomerInfoApi. customerDetails pairs
     * them by index with its names array, so the two orders must stay the same.
     */
    private static final String[] CUSTOMER = {"Rahim", "rahim@example.com", "01700000000", "Dhaka", "txn-1", "1", "60", "cod"};
    /**
     * A line_item list with product 101 twice and 102 once. The server totals price times
     * quantity, using prices from its data file.
     */
    private static final String TWO_A1_AND_A_CASE = "[{\"product_id\":101,\"quantity\":2},{\"product_id\":102,\"quantity\":1}]";

    /** Each job, started with inputs that the stand-in accepts. */
    private static final Map<String, Supplier<Callback>> JOBS = new LinkedHashMap<>();

    static {
        // Each Supplier waits to build its request until a test calls get, so the request starts
        // after that test has set api.base.url. LinkedHashMap keeps this order for the sweeps in
        // the failure tests.
        JOBS.put("slides", () -> start(OnEcoSlideListRequestComplete.class, InvokeECOSlideListApi::new));
        JOBS.put("homeCategories", () -> start(OnEcoHomeCategoryRequestComplete.class, InvokeEcoHomeCategoryApi::new));
        JOBS.put("homeProducts", () -> start(OnEcoHomeProductRequestComplete.class, InvokeEcoHomeProductsApi::new));
        // The constructor reference requires InvokeHomeCategoryProductsApi to take the
        // home-product listener type.
        JOBS.put("menu", () -> start(OnEcoHomeProductRequestComplete.class, InvokeHomeCategoryProductsApi::new));
        JOBS.put("categoryPage", () -> start(OnEcoCategoryDetailRequestComplete.class, l -> new InvokeEcoProductCategoryApi("1", "1", l)));
        JOBS.put("productDetails", () -> start(OnEcoProductDetailsRequestComplete.class, l -> new InvokeEcoProductDetailApi("101", l)));
        JOBS.put("search", () -> start(OnEcoProductSearchRequestComplete.class, l -> new InvokeEcoProductSearchApi("phone", l)));
        JOBS.put("paymentMethods", () -> start(OnPaymentMethodModelRequestComplete.class, l -> new InvokePaymentMethodApi("active", l)));
        JOBS.put("customerInfo", ServiceApisTest::customer);
        JOBS.put("order", () -> order("01700000000"));
    }

    /**
     * Every test shares this server. The server keeps saved customers and orders in memory while
     * it runs, so their ids grow from one test to the next.
     */
    private static HttpServer server;

    @BeforeClass
    public static void startStandIn() throws Exception {
        // Port 0 lets the system choose a free port. pointAtStandIn reads that port back from the
        // server address.
        server = ShopApiStub.start(0);
    }

    @AfterClass
    public static void stopStandIn() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    @Before
    public void pointAtStandIn() {
        // The URL is reset before every test because two tests overwrite the property and JUnit
        // does not run tests in source order. The trailing slash is needed because Retrofit
        // rejects a base URL without one.
        System.setProperty("api.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @Test
    public void slideList() {
        assertEquals(List.of("Winter sale", "New phones"), field(JOBS.get("slides").get().success(), "title"));
    }

    @Test
    public void homeCategories() {
        assertEquals(List.of("Phones", "Clothes", "Books"), field(JOBS.get("homeCategories").get().success(), "name"));
    }

    @Test
    public void homeProducts() {
        // home-products returns the whole product list unfiltered, so this is every product in
        // file order.
        assertEquals(List.of("101", "102", "103", "201", "202", "301"), field(JOBS.get("homeProducts").get().success(), "id"));
    }

    @Test
    public void homeCategoryProducts() {
        // The server copies each category and adds its products to it. Index 1 is the second
        // category in file order.
        List<JsonObject> menu = JOBS.get("menu").get().success();
        assertEquals("Clothes", menu.get(1).get("name").getAsString());
        assertEquals(List.of("201", "202"), field(menu.get(1).getAsJsonArray("products"), "id"));
    }

    @Test
    public void categoryPage() {
        // With two products on a page, page 2 of category 1 covers indices 2 and 3. Only index 2
        // exists, so a single product comes back.
        List<JsonObject> page = start(OnEcoCategoryDetailRequestComplete.class, l -> new InvokeEcoProductCategoryApi("1", "2", l)).success();
        assertEquals(List.of("103"), field(page, "id"));
    }

    @Test
    public void productDetails() {
        ECOShoppingProductDetailsModel details = start(OnEcoProductDetailsRequestComplete.class, l -> new InvokeEcoProductDetailApi("202", l)).success();
        assertEquals("Winter Jacket", details.getReport().get("name").getAsString());
    }

    @Test
    public void search() {
        // The key is in upper case on purpose. The server lowercases both the key and each product
        // name, so PHONE matches just as phone does.
        List<JsonObject> hits = start(OnEcoProductSearchRequestComplete.class, l -> new InvokeEcoProductSearchApi("PHONE", l)).success();
        assertEquals(List.of("101", "102", "103"), field(hits, "id"));
    }

    @Test
    public void paymentMethods() {
        // Only methods whose status equals the query exactly are returned, which is one method
        // here.
        List<JsonObject> methods = start(OnPaymentMethodModelRequestComplete.class, l -> new InvokePaymentMethodApi("inactive", l)).success();
        assertEquals(List.of("Card"), field(methods, "name"));
    }

    @Test
    public void customerDetails() {
        ECOShoppingCustomerInfoModel info = customer().success();
        // The server copies every form field into the saved record as text, so each value should
        // come back unchanged.
        String[] names = {"name", "email", "phone", "address", "merchentTxnID", "success", "shipping_cost", "paymentType"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], CUSTOMER[i], info.getReport().get(names[i]).getAsString());
        }
        // The server adds the id, counting saved customers from 1.
        assertTrue(info.getReport().has("id"));
    }

    @Test
    public void order() {
        HashMap<String, String> placed = order("01700000000").success();
        // The order listener receives strings, so the error code 0 arrives as the text "0".
        assertEquals("0", placed.get("error"));
        // Only the end of the message is checked. The order id in it depends on how many orders
        // the shared server has already saved.
        assertTrue(placed.get("error_report"), placed.get("error_report").endsWith("placed, total 30350"));
    }

    @Test
    public void serverErrorCodeHandsOnTheErrorReport() {
        // Each of these requests reaches the server but gets error 1. Product 999 does not exist,
        // a blank key is refused, and page 3 of category 1 would start at index 4, past its three
        // products.
        assertEquals("No product with id 999",
                start(OnEcoProductDetailsRequestComplete.class, l -> new InvokeEcoProductDetailApi("999", l)).error());
        assertEquals("The search key is empty",
                start(OnEcoProductSearchRequestComplete.class, l -> new InvokeEcoProductSearchApi("", l)).error());
        assertEquals("No page 3 in category 1",
                start(OnEcoCategoryDetailRequestComplete.class, l -> new InvokeEcoProductCategoryApi("1", "3", l)).error());
    }

    @Test
    public void refusedOrderStillReachesSuccessWithStrings() {
        // An empty billing phone makes the server refuse the order with error 1. The test still
        // expects the success callback, carrying that reply as strings.
        HashMap<String, String> refused = order("").success();
        assertEquals("1", refused.get("error"));
        assertEquals("Billing name, phone and address are required", refused.get("error_report"));
    }

    @Test
    public void non2xxStatusGivesGenericMessage() {
        // The extra path segment makes every request miss the server's paths, for example
        // /no-such-api/slides. The server answers 404 for each, and all ten jobs are expected to
        // report the same fixed message.
        System.setProperty("api.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/no-such-api/");
        JOBS.forEach((job, start) -> assertEquals(job, "Something went wrong!", start.get().error()));
    }

    @Test
    public void transportFailure() throws Exception {
        int port;
        // Binding to port 0 and then closing the socket gives a port that is very likely unused,
        // so connections to it are refused.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        System.setProperty("api.base.url", "http://127.0.0.1:" + port + "/");
        for (Map.Entry<String, Supplier<Callback>> job : JOBS.entrySet()) {
            String error = job.getValue().get().error();
            // These two listeners are expected to get the failure's own message, which names the
            // host and port. The other eight are expected to get the fixed text.
            if (job.getKey().equals("homeCategories") || job.getKey().equals("search")) {
                assertTrue(job.getKey() + ": " + error, error.contains(":" + port));
            } else {
                assertEquals(job.getKey(), "Something went wrong!", error);
            }
        }
        // Robolectric's ShadowLog records android.util.Log calls. The first entry under the tag
        // cuSError must also name the port.
        assertTrue(ShadowLog.getLogsForTag("cuSError").get(0).msg.contains(":" + port));
    }

    private static Callback customer() {
        return start(OnEcoCustomerInfoRequestComplete.class, l -> new InvokeEcoCustomerInfoApi(CUSTOMER[0], CUSTOMER[1], CUSTOMER[2],
                CUSTOMER[3], CUSTOMER[4], CUSTOMER[5], CUSTOMER[6], CUSTOMER[7], l));
    }

    /**
     * Billing and shipping details are fixed except the phone. Passing an empty phone produces the
     * refused-order case.
     */
    private static Callback order(String billingPhone) {
        return start(OnEcoOrderRequestComplete.class, l -> new InvokeEcoOrderApi("Rahim", "Uddin", "House 1", "Road 2", "Dhaka",
                "Dhaka", "1207", "BD", billingPhone, "rahim@example.com", "Rahim", "Uddin", "House 1, Road 2", TWO_A1_AND_A_CASE, l));
    }

    /**
     * The parameter accepts any iterable of JSON elements, so both listener lists and a JsonArray
     * from the menu work. getAsString turns numeric ids into text such as "101".
     */
    private static List<String> field(Iterable<? extends JsonElement> items, String key) {
        List<String> values = new ArrayList<>();
        items.forEach(item -> values.add(item.getAsJsonObject().get(key).getAsString()));
        return values;
    }

    /** Builds a request class on a listener that records its one callback. */
    private static <L> Callback start(Class<L> listenerType, Consumer<L> request) {
        Callback callback = new Callback();
        // The proxy implements the single listener interface. Whichever method the request calls
        // is recorded by name together with its first argument, and every listener method here
        // takes exactly one argument. Recording happens before the latch is released.
        request.accept(listenerType.cast(Proxy.newProxyInstance(listenerType.getClassLoader(), new Class<?>[]{listenerType},
                (proxy, method, args) -> {
                    callback.method = method.getName();
                    callback.value = args[0];
                    callback.done.countDown();
                    return null;
                })));
        // start can return before any callback has arrived. success and error wait for it.
        return callback;
    }

    private static final class Callback {
        final CountDownLatch done = new CountDownLatch(1);
        /**
         * These fields are volatile because the callback may run on a thread other than the
         * test's, and the latch alone decides when they are read.
         */
        volatile String method;
        volatile Object value;

        @SuppressWarnings("unchecked")
        <T> T success() {
            await();
            // Every error method in these listeners ends in Error and no success method does, so
            // the suffix tells the two apart. The message shows which callback actually came.
            assertTrue(method + ": " + value, !method.endsWith("Error"));
            return (T) value;
        }

        String error() {
            await();
            assertTrue(method + ": " + value, method.endsWith("Error"));
            // Every error method here takes a String, so this cast holds.
            return (String) value;
        }

        private void await() {
            try {
                // The test fails, instead of hanging, if no callback comes within ten seconds.
                assertTrue("no callback in time", done.await(10, TimeUnit.SECONDS));
            } catch (InterruptedException e) {
                // An interruption becomes a test failure, so success and error don't have to
                // declare the checked exception.
                throw new AssertionError(e);
            }
        }
    }
}

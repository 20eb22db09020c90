/*
 * Part of LocalApiServer, the local stand-in for the app's backend: the routes for the services (categories, telcos, Magento and Nebula orders, look-ups).
 * State lives in LocalApiServer (its "services" field, a ServiceRoutes.State); these handlers read and change it under its lock.
 *
 * The catalog holds Nebula categories and their products (airtime, TV, internet, mobile data, electricity, e-PIN, and
 * the "interswitch"-owned billers of other bills), each product with its form (form_id, payment items such as data
 * bundles, bouquets or e-PIN options with the vouchers left), the Magento telcos, and the customers the look-ups know
 * (DStv/GOtv smart cards, electricity meters, Swift and Smile customers, billers' customer ids). A look-up or "process" step (POST v5/nebula/order/process) opens
 * an order cycle for a known customer; an order (POST v5/nebula/order or v5/magento/placeVirtualOrder) prices itself
 * from the catalog and waits for its payment: makePayment with the order id as transaction_reference, validated by
 * OTP/PIN, marks it paid (paidReferences), and only then does PUT v5/nebula/order complete it.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.util.*;
import localserver.LocalApiServer.*;
import okhttp3.mockwebserver.MockResponse;

final class ServiceRoutes {
    private ServiceRoutes() { }

    /** A product of a category; items are its payment items (data bundles, bouquets): {code, name, naira price, flag}. */
    static final class Product {
        final int id, providerId, formId; final String category, slug, name, sku, surcharge, biller;
        final List<String[]> items = new ArrayList<String[]>();
        Product(int id, String category, String slug, String name, String surcharge, String biller) {
            this.id = id; this.providerId = id + 4000; this.formId = id + 100; this.category = category; this.slug = slug;
            this.name = name; this.sku = slug.toUpperCase(); this.surcharge = surcharge; this.biller = biller;
        }
        Product item(String code, String name, String price, String flag) { items.add(new String[] {code, name, price, flag}); return this; }
        String[] item(String code) {
            for (String[] i : items) if (i[0].equals(code)) return i;
            return null;
        }
    }

    /** An order waiting for (or done with) its payment. */
    static final class Order {
        final String id; final User user; final Product product; final String customer, description; final BigDecimal amount;
        String status = "pending", receipt;
        Order(String id, User user, Product product, String customer, String description, BigDecimal amount) {
            this.id = id; this.user = user; this.product = product; this.customer = customer; this.description = description; this.amount = amount;
        }
    }

    static final class State {
        final Map<String, String> categories = new LinkedHashMap<String, String>(); // slug -> name
        final Map<String, String> owners = new HashMap<String, String>();            // slug -> owner, for the interswitch billers
        final Map<Integer, Product> products = new LinkedHashMap<Integer, Product>();
        final Map<String, String> telcos = new LinkedHashMap<String, String>();       // id -> name
        final Map<String, String[]> customers = new HashMap<String, String[]>();     // product slug + ":" + number -> {name, detail}
        final Map<Integer, Object[]> cycles = new HashMap<Integer, Object[]>();      // order_cycle_id -> {user, product, customer number}
        final Map<String, Order> orders = new LinkedHashMap<String, Order>();
        int nextCycle = 5001, nextOrder = 900001;

        State() {
            String[][] telcoRows = {{"1", "MTN"}, {"2", "Airtel"}, {"3", "Glo"}, {"4", "9mobile"}};
            for (String[] t : telcoRows) telcos.put(t[0], t[1]);
            categories.put("airtime", "Airtime");
            categories.put("tv", "TV");
            categories.put("mobile-data", "Mobile Data");
            categories.put("electricity", "Electricity");
            categories.put("lifestyle", "Lifestyle"); // no products: its tile opens the lifestyle shop's page
            categories.put("internet", "Internet");
            categories.put("e-pin", "E-PIN");
            categories.put("utilities", "Utilities");
            categories.put("schools", "Schools");
            owners.put("utilities", "interswitch");
            owners.put("schools", "interswitch");
            add(new Product(201, "tv", "dstv", "DStv", "0", "DSTV").item("PADI", "DStv Padi", "2950", "")
                    .item("COMPE36", "DStv Compact", "10500", "").item("PRWE36", "DStv Premium", "24500", ""));
            add(new Product(202, "tv", "gotv", "GOtv", "0", "GOTV").item("GOHAN", "GOtv Smallie", "1300", "")
                    .item("GOTVNJ1", "GOtv Jolli", "4850", "").item("GOTVSUPA", "GOtv Supa", "6400", "unavailable"));
            add(new Product(301, "mobile-data", "mtn-data", "MTN Data", "0", "mtn-data").item("MTN500", "500MB - 7 days", "500", "")
                    .item("MTN1GB", "1GB - 30 days", "1000", "").item("MTN5GB", "5GB - 30 days", "3500", ""));
            add(new Product(302, "mobile-data", "airtel-data", "Airtel Data", "0", "airtel-data").item("AIR1GB", "1GB - 30 days", "1000", "")
                    .item("AIR3GB", "3GB - 30 days", "2000", ""));
            add(new Product(401, "electricity", "ikeja-electric-prepaid", "Ikeja Electric Prepaid", "100", "IKEDC"));
            add(new Product(402, "electricity", "eko-electric-postpaid", "Eko Electric Postpaid", "0", "EKEDC"));
            add(new Product(501, "internet", "swift", "Swift", "0", "SWIFT"));
            add(new Product(502, "internet", "smile", "Smile", "0", "SMILE").item("SMILE-1GB", "1GB Bundle", "1000", "")
                    .item("SMILE-5GB", "5GB Bundle", "4000", "").item("SMILE-15GB", "15GB Bundle", "10000", ""));
            add(new Product(701, "e-pin", "mtn-epin", "MTN Recharge PIN", "0", "MTN-EPIN").item("100", "MTN N100 PIN", "100", "5")
                    .item("200", "MTN N200 PIN", "200", "3").item("500", "MTN N500 PIN", "500", "0"));
            add(new Product(702, "e-pin", "spectranet-epin", "Spectranet PIN", "0", "SPECTRANET")); // free amount: no options
            add(new Product(601, "utilities", "lagos-water", "Lagos Water Corporation", "0", "LWC").item("LWC01", "Water bill", "0", "")
                    .item("LWC02", "Meter reconnection", "5000", ""));
            add(new Product(602, "schools", "unilag-fees", "University of Lagos Fees", "0", "UNILAG").item("UNI01", "Acceptance fee", "25000", ""));
            customers.put("swift:SW100234", new String[] {"Ngozi Eze", ""});
            customers.put("smile:08021234567", new String[] {"Yemi Alabi", "SMILE-5GB"});
            customers.put("smile:1402000123", new String[] {"Yemi Alabi", "SMILE-5GB"});
            customers.put("lagos-water:LW0012345", new String[] {"Bisi Alade", ""});
            customers.put("unilag-fees:190401001", new String[] {"Tobi Okon", ""});
            customers.put("dstv:7012345678", new String[] {"Emeka Nwosu", "COMPE36"});
            customers.put("gotv:2023456789", new String[] {"Funke Bello", "GOTVNJ1"});
            customers.put("ikeja-electric-prepaid:45012345678", new String[] {"Adaeze Okafor", "12 Allen Avenue, Ikeja"});
            customers.put("eko-electric-postpaid:0101234567", new String[] {"Tunde Bakare", "4 Marina Road, Lagos Island"});
        }

        void add(Product p) { products.put(p.id, p); }
    }

    static void install(LocalApiServer s) {
        State st = s.services;
        s.route("GET", "v5/magento/telcos", Auth.USER, r -> { // bare JSON, outside the envelope
            JsonArray list = new JsonArray();
            for (Map.Entry<String, String> t : st.telcos.entrySet()) list.add(s.o("id", t.getKey(), "name", t.getValue(), "logo_url", ""));
            return s.json(200, s.o("data", s.o("telcos", list)));
        });
        s.route("POST", "v5/magento/placeVirtualOrder", Auth.USER, r -> placeVirtualOrder(s, st, r));
        s.route("POST", "v5/magento/getSmartCardDetails", Auth.USER, r -> smartCard(s, st, r));
        s.route("GET", "v5/nebula/category", Auth.USER, r -> {
            JsonArray list = new JsonArray();
            for (String slug : st.categories.keySet()) if (owned(st, slug, r.query("owner"))) list.add(categoryJson(s, st, slug));
            return s.ok(list);
        });
        s.route("GET", "v5/nebula/category/{slug}", Auth.USER, r -> s.ok(categoryJson(s, st, category(st, r.params.get("slug")))));
        s.route("GET", "v5/nebula/category/{slug}/product/{product}", Auth.USER, r -> {
            String slug = category(st, r.params.get("slug"));
            for (Product p : st.products.values()) if (p.category.equals(slug) && p.slug.equals(r.params.get("product"))) return s.ok(productJson(s, p));
            throw new ApiError(404, "E0151", "No product " + r.params.get("product") + " in " + slug);
        });
        s.route("GET", "v5/nebula/product/{id}/form", Auth.USER, r -> s.ok(formJson(s, product(st, r.params.get("id")))));
        s.route("GET", "v5/nebula/product/form", Auth.USER, r -> { // ?product={slug}&category={slug}&owner=
            String slug = category(st, r.query("category"));
            if (!owned(st, slug, r.query("owner"))) throw new ApiError(404, "E0150", "No category " + slug + " of " + r.query("owner"));
            for (Product p : st.products.values()) if (p.category.equals(slug) && p.slug.equals(r.query("product"))) return s.ok(formJson(s, p));
            throw new ApiError(404, "E0151", "No product " + r.query("product") + " in " + slug);
        });
        s.route("POST", "v5/nebula/order/process", Auth.USER, r -> process(s, st, r));
        s.route("POST", "v5/nebula/order", Auth.USER, r -> createOrder(s, st, r));
        s.route("PUT", "v5/nebula/order", Auth.USER, r -> updateOrder(s, st, r));
    }

    /** Categories without an owner are the Nebula ones; owner=interswitch asks for the billers of other bills. */
    static boolean owned(State st, String slug, String owner) {
        return LocalApiServer.isEmpty(owner) ? !st.owners.containsKey(slug) : owner.equals(st.owners.get(slug));
    }

    static String category(State st, String slug) {
        if (!st.categories.containsKey(slug)) throw new ApiError(404, "E0150", "No category " + slug);
        return slug;
    }

    /** The product_id of a CreateOrderPayload, or its provider_product_id when that is all it names (e-PIN). */
    static Product product(State st, JsonObject b) {
        String id = LocalApiServer.str(b, "product_id");
        return product(st, id == null || id.equals("0") ? LocalApiServer.str(b, "provider_product_id") : id);
    }

    /** By product id, or by the provider product id that electricity and e-PIN orders quote. */
    static Product product(State st, Object id) {
        for (Product p : st.products.values()) if (String.valueOf(p.id).equals(String.valueOf(id)) || String.valueOf(p.providerId).equals(String.valueOf(id))) return p;
        throw new ApiError(404, "E0151", "No product " + id);
    }

    static JsonObject categoryJson(LocalApiServer s, State st, String slug) {
        JsonArray products = new JsonArray();
        for (Product p : st.products.values()) if (p.category.equals(slug)) products.add(productJson(s, p));
        return s.o("name", st.categories.get(slug), "slug", slug, "status", "active", "products", products,
                "created_at", "2020-01-01 00:00:00", "updated_at", "2020-01-01 00:00:00");
    }

    static JsonObject productJson(LocalApiServer s, Product p) {
        return s.o("id", p.id, "product_id", p.id, "sku", p.sku, "name", p.name, "image_url", "", "slug", p.slug, "surcharge", p.surcharge);
    }

    /** The product's form: its id, the provider product id, the biller (product code) and its payment items (amounts in kobo). */
    static JsonObject formJson(LocalApiServer s, Product p) {
        JsonArray items = new JsonArray();
        for (String[] i : p.items) {
            items.add(s.o("paymentCode", i[0], "paymentitemname", i[1], "amount", new BigDecimal(i[2]).movePointRight(2).toBigInteger().toString()));
        }
        return s.o("form_id", p.formId, "provider_product_id", p.providerId, "form_elements",
                s.o("biller", field(s, p.biller), "product_code", field(s, p.biller), "paymentCode", s.o("name", "paymentCode", "value", items)));
    }

    static JsonObject field(LocalApiServer s, Object value) { return s.o("value", value); }

    static String[] customer(State st, Product p, String number) {
        String[] c = LocalApiServer.isEmpty(number) ? null : st.customers.get(p.slug + ":" + number.trim());
        if (c != null) return c;
        throw new ApiError(404, "E0152", p.category.equals("tv") ? "Unknown smart card number " + number
                : p.category.equals("electricity") ? "Unknown meter number " + number : "Unknown customer " + number);
    }

    /** SmartCardDetailsPayload {type: the provider's slug, DeviceNumber}: the subscriber, the amount due and the bouquets. */
    static MockResponse smartCard(LocalApiServer s, State st, Req r) {
        JsonObject b = r.json();
        Product provider = null;
        for (Product p : st.products.values()) if (p.category.equals("tv") && p.slug.equals(LocalApiServer.str(b, "type"))) provider = p;
        if (provider == null) throw LocalApiServer.bad("type must be dstv or gotv");
        String[] c = customer(st, provider, LocalApiServer.str(b, "DeviceNumber"));
        JsonArray bouquets = new JsonArray();
        for (String[] i : provider.items) bouquets.add(s.o("code", i[0], "name", i[1], "price", i[2], "unavailable", "unavailable".equals(i[3])));
        return s.ok(s.o("customer_name", c[0], "amount_due", Double.parseDouble(provider.item(c[1])[2]), "product_code", c[1], "bouquets", bouquets));
    }

    /** MagentoOrderPayload<AirtimeInfo>: a top-up order for a known telco and an 11-digit phone. */
    static MockResponse placeVirtualOrder(LocalApiServer s, State st, Req r) {
        JsonObject b = r.json(), info = b.has("extra_info") && b.get("extra_info").isJsonObject() ? b.getAsJsonObject("extra_info") : new JsonObject();
        String telco = st.telcos.get(String.valueOf(LocalApiServer.str(info, "telco_id"))), phone = LocalApiServer.str(info, "phone_number");
        if (telco == null) throw new ApiError(404, "E0153", "Unknown network");
        if (phone == null || !phone.replaceAll("\\s", "").matches("0\\d{10}")) throw LocalApiServer.bad("phone_number must be an 11-digit phone number");
        BigDecimal amount = LocalApiServer.amount(b, "amount");
        if (amount.signum() <= 0) throw LocalApiServer.bad("amount must be positive");
        Order o = order(s, st, r.user, null, phone, telco + " airtime " + phone, amount);
        return s.ok(s.o("order_id", o.id, "oid", o.id, "qid", "Q" + o.id, "grand_total", amount, "base_grand_total", amount));
    }

    static Order order(LocalApiServer s, State st, User u, Product p, String customer, String description, BigDecimal amount) {
        Order o = new Order(String.valueOf(st.nextOrder++), u, p, customer, description, amount);
        st.orders.put(o.id, o);
        return o;
    }

    static JsonObject formData(JsonObject b) {
        return b.has("form_data") && b.get("form_data").isJsonObject() ? b.getAsJsonObject("form_data") : new JsonObject();
    }

    /**
     * A step before the order (CreateOrderPayload): looks up the customer the form names (a smart card's or Smile
     * customer's "identifier", a meter's or Swift customer's "customerId") and opens an order cycle for it. e-PIN
     * opens a cycle with the options and the vouchers left; an interswitch biller opens one with its form (step 1)
     * and then validates the customer of form_data.customers for it (step 2).
     */
    static MockResponse process(LocalApiServer s, State st, Req r) {
        JsonObject b = r.json(), form = formData(b);
        Product p = product(st, b);
        if (!String.valueOf(p.formId).equals(LocalApiServer.str(b, "form_id"))) throw LocalApiServer.bad("form_id " + LocalApiServer.str(b, "form_id") + " is not the form of " + p.name);
        if (st.owners.containsKey(p.category) && form.get("customers") != null && form.get("customers").isJsonArray()) {
            JsonObject item = form.getAsJsonArray("customers").get(0).getAsJsonObject();
            String number = String.valueOf(LocalApiServer.str(item, "customerId")).trim(), code = LocalApiServer.str(item, "paymentCode");
            Object[] cycle = cycle(st, r, b, p);
            if (code == null || p.item(code) == null) throw LocalApiServer.bad("Choose a payment item of " + p.name);
            String[] c = customer(st, p, number);
            cycle[2] = number;
            return s.ok(s.o("form_id", p.formId, "order_cycle_id", LocalApiServer.str(b, "order_cycle_id"), "form_elements",
                    s.o("customerId", s.o("value", s.gson.toJsonTree(Collections.singletonList(s.o("responseCode", "90000", "fullName", c[0], "paymentCode", code)))))));
        }
        String number = LocalApiServer.str(form, p.category.equals("tv") || p.slug.equals("smile") ? "identifier" : "customerId");
        String[] c = st.owners.containsKey(p.category) || p.category.equals("e-pin") ? null : customer(st, p, number);
        int cycle = st.nextCycle++;
        st.cycles.put(cycle, new Object[] {r.user, p, c == null ? "" : number.trim()});
        JsonObject answer = st.owners.containsKey(p.category) ? formJson(s, p) : s.o("form_id", p.formId);
        answer.addProperty("order_cycle_id", cycle);
        String[] names = c == null ? null : c[0].split(" ", 2);
        if (p.category.equals("electricity")) answer.add("form_elements", s.o("customer_name", field(s, c[0]), "address", field(s, c[1])));
        if (p.slug.equals("swift")) answer.add("result", s.o("customer", s.o("profile", s.o("first_name", names[0], "last_name", names[1]))));
        if (p.slug.equals("smile")) {
            answer.add("data", s.o("customer", s.o("customer_info", s.o("first_name", names[0], "middle_name", "", "last_name", names[1])),
                    "subscription", s.o("sku", c[1])));
        }
        if (p.category.equals("e-pin") && !p.items.isEmpty()) {
            JsonArray options = new JsonArray();
            for (String[] i : p.items) options.add(s.o("amount", Integer.parseInt(i[2]), "available", i[3], "description", i[1]));
            answer.add("form_elements", s.o("options", s.o("name", "options", "value", options)));
        }
        return s.ok(answer);
    }

    /** The cycle a look-up opened for this user and product. */
    static Object[] cycle(State st, Req r, JsonObject b, Product p) {
        String id = LocalApiServer.str(b, "order_cycle_id");
        Object[] c = id == null ? null : st.cycles.get(Integer.valueOf(id));
        if (c == null || c[0] != r.user || c[1] != p) throw LocalApiServer.bad("Look the customer up before ordering");
        return c;
    }

    /** ... and for this customer. */
    static void requireCycle(State st, Req r, JsonObject b, Product p, String number) {
        if (!cycle(st, r, b, p)[2].equals(number)) throw LocalApiServer.bad("Look the customer up before ordering");
    }

    /** CreateOrderPayload: an order priced from the catalog (or the amount the biller leaves free), to be paid with makePayment. */
    static MockResponse createOrder(LocalApiServer s, State st, Req r) {
        JsonObject b = r.json(), form = formData(b);
        Product p = product(st, b);
        Order o;
        if (p.category.equals("mobile-data")) {
            String[] bundle = p.item(String.valueOf(LocalApiServer.str(form, "paymentCode")));
            String phone = String.valueOf(LocalApiServer.str(form, "customerMobile"));
            if (bundle == null) throw LocalApiServer.bad("Choose a bundle of " + p.name);
            if (!phone.matches("0\\d{10}")) throw LocalApiServer.bad("customerMobile must be an 11-digit phone number");
            o = order(s, st, r.user, p, phone, p.name + " " + bundle[1] + " " + phone, new BigDecimal(bundle[2]));
        } else if (p.category.equals("tv") || p.slug.equals("smile")) {
            String card = String.valueOf(LocalApiServer.str(form, "identifier"));
            requireCycle(st, r, b, p, card);
            String[] bouquet = p.item(String.valueOf(LocalApiServer.str(form, "product_code")));
            int months = form.has("period") ? form.get("period").getAsInt() : 0;
            if (bouquet == null || "unavailable".equals(bouquet[3])) throw LocalApiServer.bad("Choose an available plan of " + p.name);
            if (months < 1 || months > 12) throw LocalApiServer.bad("period must be 1 to 12 months");
            o = order(s, st, r.user, p, card, bouquet[1] + " x" + months + " " + card, new BigDecimal(bouquet[2]).multiply(BigDecimal.valueOf(months)));
        } else if (p.category.equals("electricity") || p.slug.equals("swift")) {
            String customer = String.valueOf(LocalApiServer.str(form, p.slug.equals("swift") ? "identifier" : "customerId"));
            requireCycle(st, r, b, p, customer);
            BigDecimal amount = LocalApiServer.amount(form, "amount");
            if (amount.compareTo(new BigDecimal(p.surcharge)) <= 0) throw LocalApiServer.bad("amount must be more than " + p.surcharge);
            o = order(s, st, r.user, p, customer, p.name + " " + customer, amount);
        } else if (p.category.equals("e-pin")) {
            cycle(st, r, b, p);
            // The form carries the unit amount in "amount" and the total in "customerId"; no options: the total is free.
            BigDecimal unit = LocalApiServer.amount(form, "amount"), total = LocalApiServer.amount(form, "customerId");
            String[] option = p.items.isEmpty() ? null : p.item(unit.stripTrailingZeros().toPlainString());
            if (!p.items.isEmpty() && option == null) throw LocalApiServer.bad("Choose an option of " + p.name);
            if (unit.signum() <= 0 || total.signum() <= 0 || total.remainder(unit).signum() != 0) throw LocalApiServer.bad("The total must be a whole number of vouchers");
            int quantity = option == null ? 1 : total.divide(unit).intValue();
            if (option != null && quantity > Integer.parseInt(option[3])) {
                throw new ApiError(400, "E0154", "Only " + option[3] + " vouchers of " + option[1] + " are available");
            }
            o = order(s, st, r.user, p, String.valueOf(quantity), quantity + " x " + (option == null ? p.name : option[1]), total);
        } else if (st.owners.containsKey(p.category)) {
            String customer = String.valueOf(LocalApiServer.str(form, "customerId")).trim();
            requireCycle(st, r, b, p, customer);
            String[] item = p.item(String.valueOf(LocalApiServer.str(form, "paymentCode")));
            if (item == null) throw LocalApiServer.bad("Choose a payment item of " + p.name);
            BigDecimal amount = LocalApiServer.amount(form, "amount"), price = new BigDecimal(item[2]);
            if (amount.signum() <= 0) throw LocalApiServer.bad("amount must be positive");
            if (price.signum() > 0 && amount.compareTo(price) != 0) throw LocalApiServer.bad(item[1] + " costs " + price.toPlainString());
            o = order(s, st, r.user, p, customer, p.name + " " + item[1] + " " + customer, amount);
        } else {
            throw LocalApiServer.bad(p.name + " is not sold by order");
        }
        return s.ok(s.o("order_id", o.id, "status", o.status, "amount", o.amount.toPlainString()));
    }

    /**
     * PaymentResponse {transaction_id: the order id, payment_reference: the payment's receipt}: completes an
     * order whose payment was validated, for the amount the order asked.
     */
    static MockResponse updateOrder(LocalApiServer s, State st, Req r) {
        JsonObject b = r.json();
        Order o = st.orders.get(String.valueOf(LocalApiServer.str(b, "transaction_id")));
        if (o == null || o.user != r.user) throw new ApiError(404, "E0160", "Order not found");
        String receipt = s.paidReferences.get(o.id);
        if (receipt == null) throw new ApiError(400, "E0161", "This order has not been paid");
        if (!receipt.equals(LocalApiServer.str(b, "payment_reference"))) throw new ApiError(400, "E0162", "The payment reference does not match this order's payment");
        if (o.status.equals("completed")) throw new ApiError(400, "E0163", "This order has already been completed");
        for (Transaction t : r.user.transactions) {
            if (t.receiptNumber.equals(receipt) && t.amount.compareTo(o.amount) != 0) {
                throw new ApiError(400, "E0164", "The amount paid does not match the order's " + o.amount.toPlainString());
            }
        }
        JsonObject answer = s.o("order_id", o.id, "status", "completed", "receipt_number", receipt, "description", o.description, "amount", o.amount.toPlainString());
        if (o.product != null && o.product.category.equals("e-pin")) { // the vouchers: one PIN each, taken from those left
            String[] option = o.product.items.isEmpty() ? null : o.product.item(o.amount.divide(new BigDecimal(o.customer)).stripTrailingZeros().toPlainString());
            int quantity = Integer.parseInt(o.customer);
            if (option != null && quantity > Integer.parseInt(option[3])) throw new ApiError(400, "E0154", "Only " + option[3] + " vouchers of " + option[1] + " are available");
            if (option != null) option[3] = String.valueOf(Integer.parseInt(option[3]) - quantity);
            JsonArray pins = new JsonArray();
            for (int i = 0; i < quantity; i++) pins.add(String.format("%016d", Math.abs(s.random.nextLong()) % 10000000000000000L));
            answer.add("vouchers", pins);
        }
        o.status = "completed";
        o.receipt = receipt;
        return s.ok(answer);
    }
}

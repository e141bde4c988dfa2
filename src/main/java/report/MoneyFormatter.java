/*
 * The chained setters store the currency and the amount, turning null into an empty string. build
 * returns the same object.
 */
package report;

/**
 * Writes an amount with its currency: setCurrency(c).setAmount(a).build().format() gives "c a".
 */
public class MoneyFormatter {
    private String currency = "";
    private String amount = "";

    public MoneyFormatter setCurrency(String currency) {
        this.currency = currency == null ? "" : currency;
        return this;
    }

    public MoneyFormatter setAmount(String amount) {
        this.amount = amount == null ? "" : amount;
        return this;
    }

    public MoneyFormatter build() {
        return this;
    }

    public String format() {
        // Without a currency, only the amount is returned: "" and "12" give "12", not " 12".
        return currency.isEmpty() ? amount : currency + " " + amount;
    }
}

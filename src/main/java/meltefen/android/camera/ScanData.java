/*
 * A plain holder with no checks: both ids are kept as the text they were given, which after a scan
 * means digits without leading zeros.
 */
package meltefen.android.camera;

/**
 * A bill read from its barcode or typed in: the bill id and the payment id.
 */
public class ScanData {
	private String billId;
	private String paymentId;

	public String getBillId() {
		return billId;
	}

	public void setBillId(String billId) {
		this.billId = billId;
	}

	public String getPaymentId() {
		return paymentId;
	}

	public void setPaymentId(String paymentId) {
		this.paymentId = paymentId;
	}
}

/*
 * Answers store requests without a real store. initialize keeps the delegate, requestProductData
 * replies from a Timer thread after 500 ms with one product per id priced 0.99, and canPurchase is
 * always true. initialize must set sCallback before the reply fires.
 */
package cross;

import engine.StoreDelegate;
import engine.StoreProduct;

import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JOptionPane;

public class Store {

	private static StoreDelegate sCallback; 
	
	public static void shutdown()
	{
		
	}
	
	public static void initialize(StoreDelegate callback) {
		sCallback = callback;
	}
	
	public static boolean canPurchase() {
		return true;
	}
		
	/**
	 * Sends placeholder data for the specified products to the callback after a short delay.
	 */
	public static void requestProductData(String[] productIds) {
		final String[] ids = productIds;
		new Timer().schedule(new TimerTask() {
			
			public void run() {
				StoreProduct[] products = new StoreProduct[ids.length];
				for (int i = 0; i < ids.length; i++) {
					String id = ids[i];
					products[i] = new StoreProduct(id, id, id, 0.99, "$0.99");
				}
				sCallback.storeProductIdsResponse(products, new String[] {});
			}
		}, 500);
	}
	
	public static void purchase(String productId) {
		// Only asks; the answer is ignored and no callback follows.
		JOptionPane.showConfirmDialog(JavaApp.frame, "Buy " + productId + "?");
	}
}

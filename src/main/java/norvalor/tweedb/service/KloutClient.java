package norvalor.tweedb.service;

import norvalor.klout.KloutApi;
import norvalor.tweedb.callbacks.ArrayCallback;
import norvalor.tweedb.callbacks.CursorCallback;
import norvalor.tweedb.callbacks.ItemCallback;
import norvalor.tweedb.callbacks.ValueCallback;

public class KloutClient {

    KloutApi api;

    public KloutClient() {
        api = new KloutApi("YOUR_API_KEY");
    }

    public void fetchItem(String id, CursorCallback callback) {
        Thread fetchServiceProducts = new Thread(new ItemFetchTask(this, id, callback));
        fetchServiceProducts.start();
    }

    public void fetchRecord(long id, ItemCallback callback) {
        Thread fetchItem = new Thread(new RecordFetchTask(this, id, callback));
        fetchItem.start();
    }

    public void fetchItems(String id, ArrayCallback callback) {
        Thread fetchRecords = new Thread(new ItemListFetchTask(this, id, callback));
        fetchRecords.start();
    }

    public void fetchDetails(String id, ValueCallback callback) {
        Thread fetchRecords = new Thread(new ItemDetailFetchTask(this, id, callback));
        fetchRecords.start();
    }

}

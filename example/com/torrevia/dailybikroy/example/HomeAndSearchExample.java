package com.torrevia.dailybikroy.example;

import com.google.gson.JsonObject;
import com.torrevia.dailybikroy.interfaces.OnEcoHomeCategoryRequestComplete;
import com.torrevia.dailybikroy.interfaces.OnEcoProductSearchRequestComplete;
import com.torrevia.dailybikroy.serviceapis.InvokeEcoHomeCategoryApi;
import com.torrevia.dailybikroy.serviceapis.InvokeEcoProductSearchApi;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Loads the home categories and searches for the key given on the command line, against the
 * server that the system property api.base.url names, and prints what each listener receives.
 */
public class HomeAndSearchExample {

    public static void main(String[] args) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(2);
        new InvokeEcoHomeCategoryApi(new OnEcoHomeCategoryRequestComplete() {
            @Override
            public void onEcoHomeCategoryRequestSuccess(List<JsonObject> report) {
                System.out.println("Categories: " + report);
                done.countDown();
            }

            @Override
            public void onEcoHomeCategoryRequestError(String error) {
                System.out.println("Categories failed: " + error);
                done.countDown();
            }
        });
        new InvokeEcoProductSearchApi(args.length > 0 ? args[0] : "", new OnEcoProductSearchRequestComplete() {
            @Override
            public void onEcoProductSearchRequestSuccess(List<JsonObject> report) {
                System.out.println("Search hits: " + report);
                done.countDown();
            }

            @Override
            public void onEcoProductSearchRequestError(String error) {
                System.out.println("Search failed: " + error);
                done.countDown();
            }
        });
        done.await(30, TimeUnit.SECONDS);
        // OkHttp keeps its idle threads for a minute; end now that both answers are in.
        System.exit(0);
    }
}

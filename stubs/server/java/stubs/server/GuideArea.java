// Part of the stand-in for the app's backend: the live guide articles (the hot tab's headlines and Article.getArticleList).
package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** The articles an operator publishes for anchors and viewers, newest first. */
final class GuideArea {
    private GuideArea() {
    }

    static void register(BackendServer s) {
        seed(s.store);
        s.on("Article.getArticleList", r -> r.page(r.store.articles));
    }

    static void seed(Store st) {
        String[][] published = {{"How to start your first broadcast", "Going live in three steps"},
                {"Gifts and income", "What your viewers' gifts earn you"},
                {"Room rules", "What is not allowed in a live room"}};
        for (String[] a : published) {
            st.articles.add(0, J.obj("title", a[0], "subtitle", a[1], "author", "Operator", "h5_url", st.base + "h5/help",
                    "imageList", new ArrayList<String>(), "imageCount", 0, "release_time", "2026-12-01"));
        }
    }

    /** The hot tab's flipper: each article's title and subtitle. */
    static List<JsonObject> headlines(Store st) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : st.articles) {
            out.add(J.obj("title", J.str(a, "title"), "subtitle", J.str(a, "subtitle")));
        }
        return out;
    }
}

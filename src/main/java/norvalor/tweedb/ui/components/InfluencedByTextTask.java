/*
 * Runs on the UI thread and shows Klout topics as a comma-separated list of display names in the
 * layout's topics text view.
 */
package norvalor.tweedb.ui.components;

import norvalor.klout.model.Topic;

class InfluencedByTextTask implements Runnable {
    final KloutInfoLayout layout;
    final Topic[] values;

    InfluencedByTextTask(KloutInfoLayout layout, Topic[] values) {
        this.layout = layout;
        this.values = values;
    }

    @Override
    public void run() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            Topic topic = values[i];
            stringBuilder.append(topic.getDisplayName() + ", ");
        }
        if (stringBuilder.length() > 0) {
            // Drops the trailing ", " after the last item: topics A and B build "A, B, " and show
            // "A, B". An empty array shows "".
            String text = stringBuilder.substring(0, stringBuilder.length() - 2);
            layout.topicsTextView.setText(text);
        } else {
            layout.topicsTextView.setText("");
        }
    }
}

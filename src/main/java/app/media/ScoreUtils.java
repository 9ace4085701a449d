/*
 * Float-list statistics, descending comparators, and a builder that turns a letter code with an
 * optional number into a fixed list of values made with repeatValue.
 */
package app.media;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ScoreUtils {

    /**
     * An empty list returns 0 instead of dividing by zero; [2, 4] gives 3.
     */
    public static float average(List<Float> t) {
        float average = 0;
        float sum = 0;
        for (float item : t) {
            sum += item;
        }
        if (t.size() > 0) {
            average = sum / t.size();
        }
        return average;
    }

    /**
     * Population deviation, dividing by the count: [2, 4] with average 3 gives sqrt((1 + 1) / 2) =
     * 1. An empty list gives NaN from 0 / 0.
     */
    public static double standardDeviation(List<Float> t, double average) {
        double sum = 0;
        int size = t.size();
        for (float item : t) {
            sum += (item - average) * (item - average);
        }

        return Math.sqrt(sum / size);
    }


    /**
     * Both comparators sort in descending order.
     */
    public static Comparator<Integer> integerComparator = (o1, o2) -> o2 - o1;

    public static Comparator<Float> floatComparator = (o1, o2) -> Float.compare(o2, o1);


    // Builds the value sequence for a code such as "B-2" or "C-10"
    @NonNull
    public static List<Float> parseCodeSequence(String codeSequence) {

        List<Float> scores = new ArrayList<>();
        // Codes "B" and "C" need a part after the dash; "B" alone makes split[1] throw
        // ArrayIndexOutOfBoundsException.
        String[] split = codeSequence.split("-");
        String code0 = split[0];
        String code1;

        // An unknown letter, or an unmatched number after "B", returns an empty list.
        switch (code0) {
            case "A":
                scores.addAll(repeatValue(4f, 21));
                break;

            case "B":
                code1 = split[1];

                switch (code1) {
                    // Each B variant has 21 values: "B-1" has 40 at indexes 3 and 15, "B-2" at 7
                    // and 19, and "B-3" only at 11.
                    case "1":
                        scores.addAll(repeatValue(4f, 3));
                        scores.addAll(repeatValue(40f, 1));
                        scores.addAll(repeatValue(4f, 11));
                        scores.addAll(repeatValue(40f, 1));
                        scores.addAll(repeatValue(4f, 5));
                        break;

                    case "2":
                        scores.addAll(repeatValue(4f, 7));
                        scores.addAll(repeatValue(40f, 1));
                        scores.addAll(repeatValue(4f, 11));
                        scores.addAll(repeatValue(40f, 1));
                        scores.addAll(repeatValue(4f, 1));
                        break;

                    case "3":
                        scores.addAll(repeatValue(4f, 11));
                        scores.addAll(repeatValue(40f, 1));
                        scores.addAll(repeatValue(4f, 9));
                        break;
                }
                break;

            case "C":
                code1 = split[1];
                // Odd numbers give 11 fours then 10 values of 35, and even numbers give 11 values
                // of 35 then 10 fours. Any other number adds nothing before the shared tail.
                switch (code1) {
                    case "1":
                    case "3":
                    case "5":
                    case "7":
                    case "9":
                        scores.addAll(repeatValue(4f, 11));
                        scores.addAll(repeatValue(35f, 10));
                        break;

                    case "2":
                    case "4":
                    case "6":
                    case "8":
                    case "10":
                        scores.addAll(repeatValue(35f, 11));
                        scores.addAll(repeatValue(4f, 10));
                        break;
                }
                // Every C code ends with 21 fours, so "C-1" yields 42 values and "C-11" only these
                // 21.
                scores.addAll(repeatValue(4f, 21));
                break;

            case "D":
                scores.addAll(repeatValue(4f, 21));
                break;
        }
        return scores;
    }

    @NonNull
    public static List<Float> repeatValue(float value, int times) {
        List<Float> list = new ArrayList<>();
        for (int i = 0; i < times; i++) {
            list.add(value);
        }
        return list;
    }
}

package com.valnovo.live.utils.lrc;

import android.text.TextUtils;

import com.valnovo.live.entity.LrcRow;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 解析 lrc 歌词：每行前的 [mm:ss.xx] 时间标签(可有多个)对应该行歌词，结果按开始时间排序
 */
public class DefaultLrcBuilder {

    private static final Pattern TIME_TAG = Pattern.compile("\\[(\\d{1,3}):(\\d{1,2})(?:[.:](\\d{1,3}))?]");

    public List<LrcRow> getLrcRows(String rawLrc) {
        List<LrcRow> rows = new ArrayList<>();
        if (TextUtils.isEmpty(rawLrc)) {
            return rows;
        }
        BufferedReader reader = new BufferedReader(new StringReader(rawLrc));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                rows.addAll(createRows(line.trim()));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Collections.sort(rows, (a, b) -> Long.compare(a.startTime, b.startTime));
        return rows;
    }

    private List<LrcRow> createRows(String line) {
        List<LrcRow> rows = new ArrayList<>();
        Matcher matcher = TIME_TAG.matcher(line);
        List<Long> times = new ArrayList<>();
        int end = 0;
        while (matcher.find() && matcher.start() == end) {
            long minutes = Long.parseLong(matcher.group(1));
            long seconds = Long.parseLong(matcher.group(2));
            long millis = 0;
            String fraction = matcher.group(3);
            if (fraction != null) {
                millis = Long.parseLong(fraction);
                if (fraction.length() == 1) {
                    millis *= 100;
                } else if (fraction.length() == 2) {
                    millis *= 10;
                }
            }
            times.add((minutes * 60 + seconds) * 1000 + millis);
            end = matcher.end();
        }
        String content = line.substring(end).trim();
        for (Long time : times) {
            LrcRow row = new LrcRow();
            row.startTime = time;
            row.content = content;
            rows.add(row);
        }
        return rows;
    }
}

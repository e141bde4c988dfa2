package app.builder;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class SessionBuilder extends Table {
    public static void addLevel(FlatBufferBuilder flatBufferBuilder, byte level) {
        flatBufferBuilder.シススンンシ(3, level, 0);
    }

    public static void addLastSeen(FlatBufferBuilder flatBufferBuilder, long lastSeen) {
        flatBufferBuilder.ピンイョスョレ(15, lastSeen, 0);
    }

    public static int createSession(FlatBufferBuilder flatBufferBuilder, int userId, boolean active, byte status, byte level, int age, int count, int rank, long sessionId, short code, int region, int score, int group, boolean premium, boolean verified, long createdAt, long lastSeen, int flags) {
        flatBufferBuilder.ーンンピレレンス(17);
        addLastSeen(flatBufferBuilder, lastSeen);
        addCreatedAt(flatBufferBuilder, createdAt);
        addSessionId(flatBufferBuilder, sessionId);
        addFlags(flatBufferBuilder, flags);
        addGroup(flatBufferBuilder, group);
        addScore(flatBufferBuilder, score);
        addRegion(flatBufferBuilder, region);
        addRank(flatBufferBuilder, rank);
        addCount(flatBufferBuilder, count);
        addAge(flatBufferBuilder, age);
        addUserId(flatBufferBuilder, userId);
        addCode(flatBufferBuilder, code);
        addVerified(flatBufferBuilder, verified);
        addPremium(flatBufferBuilder, premium);
        addLevel(flatBufferBuilder, level);
        addStatus(flatBufferBuilder, status);
        addActive(flatBufferBuilder, active);
        return endSession(flatBufferBuilder);
    }

    public static void addUserId(FlatBufferBuilder flatBufferBuilder, int userId) {
        flatBufferBuilder.ピシーシーイーイ(0, userId, 0);
    }

    public static void addSessionId(FlatBufferBuilder flatBufferBuilder, long sessionId) {
        flatBufferBuilder.ピンイョスョレ(7, sessionId, 0);
    }

    public static void addFlags(FlatBufferBuilder flatBufferBuilder, int flags) {
        flatBufferBuilder.ピイーーシ(16, flags, 0);
    }

    public static void addRegion(FlatBufferBuilder flatBufferBuilder, int region) {
        flatBufferBuilder.ピイーーシ(9, region, 0);
    }

    public static void addCreatedAt(FlatBufferBuilder flatBufferBuilder, long createdAt) {
        flatBufferBuilder.ピンイョスョレ(14, createdAt, 0);
    }

    public static void addVerified(FlatBufferBuilder flatBufferBuilder, boolean verified) {
        flatBufferBuilder.インレレン(13, verified, false);
    }

    public static void addScore(FlatBufferBuilder flatBufferBuilder, int score) {
        flatBufferBuilder.ピイーーシ(10, score, 0);
    }

    public static void addActive(FlatBufferBuilder flatBufferBuilder, boolean active) {
        flatBufferBuilder.インレレン(1, active, false);
    }

    public static void addCount(FlatBufferBuilder flatBufferBuilder, int count) {
        flatBufferBuilder.ピシーシーイーイ(5, count, 0);
    }

    public static void addPremium(FlatBufferBuilder flatBufferBuilder, boolean premium) {
        flatBufferBuilder.インレレン(12, premium, false);
    }

    public static void addRank(FlatBufferBuilder flatBufferBuilder, int rank) {
        flatBufferBuilder.ピシーシーイーイ(6, rank, 0);
    }

    public static void addCode(FlatBufferBuilder flatBufferBuilder, short code) {
        flatBufferBuilder.レンイインーシ(8, code, 0);
    }

    public static void addGroup(FlatBufferBuilder flatBufferBuilder, int group) {
        flatBufferBuilder.ピシーシーイーイ(11, group, 0);
    }

    public static void addStatus(FlatBufferBuilder flatBufferBuilder, byte status) {
        flatBufferBuilder.シススンンシ(2, status, 0);
    }

    public static int endSession(FlatBufferBuilder flatBufferBuilder) {
        return flatBufferBuilder.レョピョンン();
    }

    public static void addAge(FlatBufferBuilder flatBufferBuilder, int age) {
        flatBufferBuilder.ピシーシーイーイ(4, age, 0);
    }

}

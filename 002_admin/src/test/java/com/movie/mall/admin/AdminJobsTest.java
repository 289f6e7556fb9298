/*
 * Drives the admin endpoints end to end: each test signs in through login, which sends a code to
 * the DingTalk stub server, reads it back over plain HTTP and exchanges it for a token. standIns
 * starts both stub servers before the Spring context is built and points the application's
 * properties at their ports. Every request goes through call as a JSON POST with an optional token
 * header, and answers are checked by their code and msg fields. Created names carry a nanoTime
 * suffix and lookups go through findByName rather than positions, so repeated runs on the same
 * database do not collide.
 */
package com.movie.mall.admin;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import stubs.DingTalkServer;
import stubs.OssServer;

/**
 * The admin API through MockMvc into the real controllers and interceptors, on MariaDB and Redis, with the
 * DingTalk and OSS stand-ins started on free ports.
 */
@SpringBootTest
@AutoConfigureMockMvc
class AdminJobsTest {

    /**
     * Plain client for reaching the stub servers directly, outside MockMvc: reading the sent
     * DingTalk messages and fetching uploaded files.
     */
    static final HttpClient HTTP = HttpClient.newHttpClient();

    /**
     * Picked once at class initialization, so the stub servers and the registered URLs use the
     * same two port numbers.
     */
    static final int DING = freePort(), OSS = freePort();

    @Autowired
    MockMvc mvc;

    /**
     * Runs before the application context is created, so both stub servers are already listening
     * when robot messages and OSS uploads are sent to them.
     */
    @DynamicPropertySource
    static void standIns(DynamicPropertyRegistry registry) {
        DingTalkServer.start(DING);
        OssServer.start(OSS);
        registry.add("dingtalk.robot.url", () -> "http://127.0.0.1:" + DING + "/robot/send?access_token=test");
        registry.add("oss.endpoint", () -> "http://127.0.0.1:" + OSS);
    }

    /**
     * Port 0 lets the operating system choose a free port; try-with-resources closes the socket so
     * a stub server can bind the same number. The checked IOException is wrapped because a static
     * field initializer cannot throw it.
     */
    static int freePort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Test
    void okAnswers() throws Exception {
        // /ok answers plain text, compared as a whole string.
        assertThat(mvc.perform(get("/ok")).andReturn().getResponse().getContentAsString()).isEqualTo("admin success");
    }

    @Test
    void loginAndItsFailures() throws Exception {
        String token = login("admin", "admin123");
        // A fresh token makes the user list answer code 200.
        assertThat(call(token, "/admin/user/list", null).getIntValue("code")).isEqualTo(200);

        // blank field, wrong password, wrong code, no / unknown token
        assertThat(call(null, "/admin/user/send/ding/message", Map.of("userName", "admin", "password", " "))
                .getString("msg")).isEqualTo("密码不能为空");
        // A wrong password is refused at the code step with 10001.
        assertThat(call(null, "/admin/user/send/ding/message", Map.of("userName", "admin", "password", "nope"))
                .getIntValue("code")).isEqualTo(10001);
        // Sends a real code first, so the login below fails only because the code given is wrong;
        // 000000x has seven characters and cannot equal a six-digit code.
        call(null, "/admin/user/send/ding/message", Map.of("userName", "admin", "password", "admin123"));
        JSONObject wrongCode = call(null, "/admin/user/login",
                Map.of("userName", "admin", "password", "admin123", "dingCode", "000000x"));
        assertThat(wrongCode.getBoolean("success")).isFalse();
        assertThat(wrongCode.getString("msg")).contains("验证码");
        // No token and an unknown token both answer 10002.
        assertThat(call(null, "/admin/user/list", null).getIntValue("code")).isEqualTo(10002);
        assertThat(call("no-such-token", "/admin/user/list", null).getIntValue("code")).isEqualTo(10002);
    }

    @Test
    void usersAndStoppedUserRefused() throws Exception {
        String admin = login("admin", "admin123");
        // nanoTime keeps the name unique across runs, so the first create succeeds and the second
        // hits the duplicate check with 10003.
        String name = "u" + System.nanoTime();
        assertThat(call(admin, "/admin/user/create", Map.of("userName", name, "password", "pw1", "roleId", 1))
                .getIntValue("code")).isEqualTo(200);
        assertThat(call(admin, "/admin/user/create", Map.of("userName", name, "password", "pw1", "roleId", 1))
                .getIntValue("code")).isEqualTo(10003);
        JSONObject user = findByName(call(admin, "/admin/user/list", null).getJSONArray("data"), "userName", name);
        // Role 1 is listed under its name 超级管理员.
        assertThat(user.getString("roleName")).isEqualTo("超级管理员");

        String own = login(name, "pw1");
        // A wrong old password is refused with 原密码错误.
        assertThat(call(own, "/admin/user/update/password", Map.of("oldPassword", "bad", "newPassword", "pw2"))
                .getString("msg")).isEqualTo("原密码错误");
        // A correct change answers 10005, not 200; afterwards the old password fails at the code
        // step with 10001 and only pw2 signs in.
        assertThat(call(own, "/admin/user/update/password", Map.of("oldPassword", "pw1", "newPassword", "pw2"))
                .getIntValue("code")).isEqualTo(10005);
        assertThat(sendCode(name, "pw1").getIntValue("code")).isEqualTo(10001);
        own = login(name, "pw2");

        // a stopped user loses the open session and cannot sign in again
        call(admin, "/admin/user/update/status", Map.of("id", user.getLong("id"), "deleted", true));
        // After the stop, the token issued earlier answers 10004 and a new code is refused with
        // 10004 too; re-enabling below lets the code step answer 200 again.
        assertThat(call(own, "/admin/user/list", null).getIntValue("code")).isEqualTo(10004);
        assertThat(sendCode(name, "pw2").getIntValue("code")).isEqualTo(10004);
        call(admin, "/admin/user/update/status", Map.of("id", user.getLong("id"), "deleted", false));
        assertThat(sendCode(name, "pw2").getIntValue("code")).isEqualTo(200);
    }

    @Test
    void rolesAndMenusShapeTheGrantedTree() throws Exception {
        String admin = login("admin", "admin123");
        String stamp = String.valueOf(System.nanoTime());
        // Added without parentId, so it lands at the top level where findByName over the menulist
        // roots finds it.
        call(admin, "/admin/menu/add", Map.of("modelName", "top" + stamp, "modelUrl", "/t", "sortNo", 1));
        JSONObject top = findByName(call(admin, "/admin/menu/menulist", null).getJSONArray("data"), "modelName", "top" + stamp);
        // Nested under top, so it shows up only in top's children and not in the root array
        // searched for other.
        call(admin, "/admin/menu/add", Map.of("modelName", "child" + stamp, "parentId", top.getLong("id")));
        call(admin, "/admin/menu/add", Map.of("modelName", "other" + stamp));
        // A body without modelName is refused with 菜单名称不能为空.
        assertThat(call(admin, "/admin/menu/add", Map.of("modelUrl", "/x")).getString("msg")).isEqualTo("菜单名称不能为空");
        JSONArray all = call(admin, "/admin/menu/menulist", null).getJSONArray("data");
        JSONObject child = findByName(findByName(all, "modelName", "top" + stamp).getJSONArray("children"), "modelName", "child" + stamp);
        JSONObject other = findByName(all, "modelName", "other" + stamp);
        // Renames the child while keeping its parent; the granted tree below shows child2 under
        // top.
        call(admin, "/admin/menu/update", Map.of("id", child.getLong("id"), "modelName", "child2" + stamp, "parentId", top.getLong("id")));

        // Status 0 keeps the role in the full list but out of effectlist.
        call(admin, "/admin/role/add", Map.of("roleName", "r" + stamp, "status", 0));
        JSONObject role = findByName(call(admin, "/admin/role/list", null).getJSONArray("data"), "roleName", "r" + stamp);
        assertThat(findByName(call(admin, "/admin/role/effectlist", null).getJSONArray("data"), "roleName", "r" + stamp)).isNull();
        assertThat(call(admin, "/admin/role/menu/change", Map.of("roleId", role.getLong("id"),
                "modelIds", List.of(top.getLong("id"), child.getLong("id"), other.getLong("id")))).getIntValue("code")).isEqualTo(200);
        // A second change with only top and child replaces the earlier grant, so other is no
        // longer granted.
        call(admin, "/admin/role/menu/change", Map.of("roleId", role.getLong("id"),
                "modelIds", List.of(top.getLong("id"), child.getLong("id"))));
        // An empty modelIds passes validation, so the unknown role id reaches the lookup and
        // answers 角色不存在.
        assertThat(call(admin, "/admin/role/menu/change", Map.of("roleId", -1, "modelIds", List.of()))
                .getString("msg")).isEqualTo("角色不存在");

        String name = "m" + stamp;
        call(admin, "/admin/user/create", Map.of("userName", name, "password", "pw", "roleId", 1));
        JSONObject user = findByName(call(admin, "/admin/user/list", null).getJSONArray("data"), "userName", name);
        // Moves the new user from role 1 to the new role before they sign in.
        call(admin, "/admin/role/change", Map.of("userId", user.getLong("id"), "roleId", role.getLong("id")));
        String own = login(name, "pw");
        JSONArray granted = call(own, "/admin/menu/promisemenulist", null).getJSONArray("data");
        // One root: top with child2 beneath it; other, dropped from the grant, does not appear.
        assertThat(granted).hasSize(1);
        assertThat(granted.getJSONObject(0).getJSONArray("children").getJSONObject(0).getString("modelName")).isEqualTo("child2" + stamp);

        // Deletes other, then the child before its parent top; afterwards top is gone from
        // menulist.
        for (JSONObject menu : List.of(other, child, top)) {
            call(admin, "/admin/menu/delete", Map.of("id", menu.getLong("id")));
        }
        assertThat(findByName(call(admin, "/admin/menu/menulist", null).getJSONArray("data"), "modelName", "top" + stamp)).isNull();
    }

    @Test
    void bannerSaveStatusSortAndDelete() throws Exception {
        String admin = login("admin", "admin123");
        // The first banner position has bannerCode 1.
        assertThat(call(admin, "/admin/banner/position/list", null).getJSONArray("data").getJSONObject(0).getInteger("bannerCode")).isEqualTo(1);
        String content = "b" + System.nanoTime();
        // goType 3 without an appid is refused with 请填写appid.
        assertThat(call(admin, "/admin/banner/save", Map.of("bannerCode", 1, "goType", 3, "content", content))
                .getString("msg")).isEqualTo("请填写appid");
        call(admin, "/admin/banner/save", Map.of("bannerCode", 1, "goType", 1, "content", content, "imgUrl", "http://127.0.0.1/a.png",
                "beginDate", "2020-01-01 00:00:00", "endDate", "2099-01-01 00:00:00"));
        // pageSize 1000 keeps the new banner within the single page that is searched.
        JSONObject banner = findByName(call(admin, "/admin/banner/page", Map.of("pageSize", 1000)).getJSONObject("data")
                .getJSONArray("list"), "content", content);
        // bannerCode 1 is shown as the position 首页.
        assertThat(banner.getString("bannerPosition")).isEqualTo("首页");
        Long id = banner.getLong("id");
        call(admin, "/admin/banner/status", Map.of("id", id, "status", 0));
        call(admin, "/admin/banner/sort", Map.of("id", id, "sortNo", 7));
        // Saving with an id updates the same banner; the page filtered by status 0 below still
        // shows sortNo 7 from the sort call, plus the new goUrl.
        call(admin, "/admin/banner/save", Map.of("id", id, "bannerCode", 1, "goType", 4, "goUrl", "http://127.0.0.1/h5", "content", content));
        banner = findByName(call(admin, "/admin/banner/page", Map.of("pageSize", 1000, "status", 0)).getJSONObject("data")
                .getJSONArray("list"), "content", content);
        assertThat(banner.getIntValue("sortNo")).isEqualTo(7);
        assertThat(banner.getString("goUrl")).isEqualTo("http://127.0.0.1/h5");
        call(admin, "/admin/banner/delete", Map.of("id", id));
        // A second delete of the same id answers banner不存在！, and a body without id answers 参数错误！.
        assertThat(call(admin, "/admin/banner/delete", Map.of("id", id)).getString("msg")).isEqualTo("banner不存在！");
        assertThat(call(admin, "/admin/banner/delete", Map.of()).getString("msg")).isEqualTo("参数错误！");
    }

    @Test
    void ordersAndUsers() throws Exception {
        String admin = login("admin", "admin123");
        JSONObject page = call(admin, "/admin/orderInfo/page", Map.of("pageIndex", 1, "pageSize", 5)).getJSONObject("data");
        // The page echoes the requested pageSize and holds at most that many orders.
        assertThat(page.getIntValue("pageSize")).isEqualTo(5);
        assertThat(page.getJSONArray("list").size()).isLessThanOrEqualTo(5);
        // An unknown id such as -1 answers 订单不存在！.
        assertThat(call(admin, "/admin/orderInfo/detail", Map.of("id", -1)).getString("msg")).isEqualTo("订单不存在！");
        // Only checks that the user page reports a non-negative total.
        assertThat(call(admin, "/admin/userInfo/page", Map.of("pageSize", 5)).getJSONObject("data").getLongValue("total"))
                .isGreaterThanOrEqualTo(0);
    }

    @Test
    void uploadComesBackFromItsUrl() throws Exception {
        String admin = login("admin", "admin123");
        // A short byte array whose exact bytes must come back from the stored file.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        String body = mvc.perform(multipart("/admin/img/upload").file(new MockMultipartFile("file", "a.png", "image/png", png))
                .header("token", admin)).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        String url = JSON.parseObject(body).getString("data");
        // The returned URL points at the OSS stub server's port, and fetching it yields the
        // uploaded bytes unchanged.
        assertThat(url).startsWith("http://127.0.0.1:" + OSS + "/");
        assertThat(HTTP.send(HttpRequest.newBuilder(URI.create(url)).build(), HttpResponse.BodyHandlers.ofByteArray()).body()).isEqualTo(png);
        // Without a token header the upload is refused and the body carries 10002.
        assertThat(mvc.perform(multipart("/admin/img/upload").file(new MockMultipartFile("file", "a.png", "image/png", png)))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8)).contains("10002");
    }

    @Test
    void apiDocsNeedBasicAuth() throws Exception {
        // Without credentials the API docs answer 401; with Basic admin:admin123 they list
        // /admin/banner/page.
        assertThat(mvc.perform(get("/v2/api-docs")).andReturn().getResponse().getStatus()).isEqualTo(401);
        String basic = "Basic " + Base64.getEncoder().encodeToString("admin:admin123".getBytes(StandardCharsets.UTF_8));
        String docs = mvc.perform(get("/v2/api-docs").header("Authorization", basic)).andReturn().getResponse().getContentAsString();
        assertThat(docs).contains("/admin/banner/page");
    }

    /**
     * Sends name and password to the code step and returns the parsed answer without checking it.
     */
    JSONObject sendCode(String name, String password) throws Exception {
        return call(null, "/admin/user/send/ding/message", Map.of("userName", name, "password", password));
    }

    /** Sends the code, reads it from the DingTalk stand-in's list and logs in. */
    String login(String name, String password) throws Exception {
        assertThat(sendCode(name, password).getIntValue("code")).isEqualTo(200);
        // The DingTalk stub server's root returns the messages it has received.
        String received = HTTP.send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + DING + "/")).build(),
                HttpResponse.BodyHandlers.ofString()).body();
        // Matches the six digits in a message for this user; the loop keeps the last match, so the
        // newest code wins over older ones left by earlier sends for the same name. The names used
        // here are letters and digits, so inserting them unquoted into the pattern matches them
        // literally.
        Matcher m = Pattern.compile("验证码: (\\d{6}) \\(用户: " + name + ",").matcher(received);
        // If no message matches, code stays null and Map.of throws NullPointerException while
        // building the login body.
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        JSONObject answer = call(null, "/admin/user/login", Map.of("userName", name, "password", password, "dingCode", code));
        return answer.getJSONObject("data").getString("token");
    }

    /**
     * Every endpoint is called as a JSON POST; a null body becomes {} so validation sees an empty
     * object, and the token header is added only when one is given.
     */
    JSONObject call(String token, String path, Object body) throws Exception {
        MockHttpServletRequestBuilder request = post(path).contentType(MediaType.APPLICATION_JSON)
                .content(body == null ? "{}" : JSON.toJSONString(body));
        if (token != null) {
            request.header("token", token);
        }
        // Reading the body as UTF-8 keeps the Chinese messages comparable with the expected
        // strings.
        return JSON.parseObject(mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    /**
     * Linear scan returning the first object whose key equals value, or null when none does, which
     * the tests use to assert absence. Calling equals on value tolerates objects that lack the
     * key.
     */
    static JSONObject findByName(JSONArray list, String key, String value) {
        for (int i = 0; i < list.size(); i++) {
            if (value.equals(list.getJSONObject(i).getString(key))) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }
}

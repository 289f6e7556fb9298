package stubs;

/**
 * Stand-in servers for the outside services this project talks to, all on loopback:
 * the cinema ticket platform (9001), WeChat API + WeChat Pay (9002), the DingTalk robot (9003)
 * and OSS object storage (9004). Ports may be changed with -Dcinema.port, -Dwechat.port,
 * -Ddingtalk.port and -Doss.port.
 */
public class StubServers {

    public static void main(String[] args) throws Exception {
        CinemaPlatformServer.start(Integer.getInteger("cinema.port", 9001));
        WechatServer.start(Integer.getInteger("wechat.port", 9002));
        DingTalkServer.start(Integer.getInteger("dingtalk.port", 9003));
        OssServer.start(Integer.getInteger("oss.port", 9004));
        System.out.println("stand-in servers started");
    }
}

/*
 * Uploads a multipart file and returns its URL. The object key is built from today's date, a
 * random UUID and the original extension. For each call, a client is built from the MallCompConfig
 * settings and is shut down in the finally block whether or not the put succeeds. An IOException
 * while reading the upload surfaces as UncheckedIOException.
 */
package com.movie.mall.common.file.oss;

import com.aliyun.oss.ClientBuilderConfiguration;
import com.aliyun.oss.OSS;
import com.aliyun.oss.OSSClientBuilder;
import com.aliyun.oss.model.ObjectMetadata;
import com.movie.mall.common.config.MallCompConfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import org.springframework.web.multipart.MultipartFile;

/**
 * OSS 上传, 地址/bucket/密钥取自 MallCompConfig (oss.endpoint, oss.bucket, oss.access.key.id, oss.access.key.secret).
 * 使用 path-style 访问: PUT {endpoint}/{bucket}/{key}
 */
public class OssUtils {

    /**
     * 上传文件, 返回对象地址 {endpoint}/{bucket}/{key}
     */
    public static String multipartFileUpload(MultipartFile file) {
        String endpoint = MallCompConfig.getOssEndpoint();
        String bucket = MallCompConfig.getOssBucket();
        // For example, photo.jpg becomes img/ followed by the yyyyMMdd date, a slash, 32 hex
        // characters and .jpg; a name without a dot gets no extension.
        String key = "img/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/"
                + UUID.randomUUID().toString().replace("-", "") + suffix(file.getOriginalFilename());
        ClientBuilderConfiguration conf = new ClientBuilderConfiguration();
        // bucket 放在路径上, 不拼到域名前
        conf.setSLDEnabled(true);
        OSS client = new OSSClientBuilder().build(endpoint, MallCompConfig.getOssAccessKeyId(), MallCompConfig.getOssAccessKeySecret(), conf);
        try (InputStream in = file.getInputStream()) {
            ObjectMetadata meta = new ObjectMetadata();
            // The length comes from the multipart size, so the client does not need to measure the
            // stream.
            meta.setContentLength(file.getSize());
            // The content type is set only when the upload carries one; otherwise the metadata
            // leaves it unset.
            if (file.getContentType() != null) {
                meta.setContentType(file.getContentType());
            }
            client.putObject(bucket, key, in, meta);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            client.shutdown();
        }
        // Trailing slashes are stripped, so an endpoint ending in "/" still yields a single slash
        // before the bucket.
        return endpoint.replaceAll("/+$", "") + "/" + bucket + "/" + key;
    }

    private static String suffix(String fileName) {
        if (fileName == null || fileName.lastIndexOf('.') < 0) {
            return "";
        }
        // lastIndexOf keeps only the final extension, so a.b.png gives .png with its dot; a name
        // ending in a dot gives just ".".
        return fileName.substring(fileName.lastIndexOf('.'));
    }
}

/*
 * Accepts a multipart file at /admin/img/upload, passes it to the static
 * OssUtils.multipartFileUpload, and returns the URL string it yields inside Result.ok.
 */
package com.movie.mall.admin.controller.sys;

import com.commons.base.utils.Result;
import com.movie.mall.common.file.oss.OssUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@Api(tags = "图片")
@RestController
@RequestMapping("/admin/img")
public class AdminUploadController {


    @ApiOperation("上传")
    @PostMapping("/upload")
    public Result upload(@RequestParam("file") MultipartFile file) {
        String url = OssUtils.multipartFileUpload(file);
        return Result.ok(url);
    }

}

INSERT INTO files (file_name, parent, uri, type) VALUES ('', '', 'content://palmeralabs.template.com.ContentProvider.AssetsProvider.app_carnival_masks/', 'folder');
INSERT INTO files (file_name, parent, uri, type) VALUES ('blue_square.png', '', 'content://palmeralabs.template.com.ContentProvider.AssetsProvider.app_carnival_masks/blue_square.png', 'file');
INSERT INTO files (file_name, parent, uri, type) VALUES ('red_circle.png', '', 'content://palmeralabs.template.com.ContentProvider.AssetsProvider.app_carnival_masks/red_circle.png', 'file');
INSERT INTO files (file_name, parent, uri, type) VALUES ('masks', '', 'content://palmeralabs.template.com.ContentProvider.AssetsProvider.app_carnival_masks/masks/', 'folder');
INSERT INTO files (file_name, parent, uri, type) VALUES ('gold_triangle.png', 'masks', 'content://palmeralabs.template.com.ContentProvider.AssetsProvider.app_carnival_masks/masks/gold_triangle.png', 'file');
INSERT INTO files (file_name, parent, uri, type) VALUES ('green_diamond.png', 'masks', 'content://palmeralabs.template.com.ContentProvider.AssetsProvider.app_carnival_masks/masks/green_diamond.png', 'file');

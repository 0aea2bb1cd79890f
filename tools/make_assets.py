"""Writes the game's assets into src/main/assets/:
a/s.p + a/in.p (poem tables from tools/poems.txt), a/menu.dat + a/menu.txt (layouts), placeholder
PNGs (g/img/, a/dialog.png, a/touch.png, menu/main/), g/x.ttf (font copy), sound/*.mp3, and the
guide scripts a/one.txt + a/len.txt. Idempotent.

Run:  /usr/bin/python3 tools/make_assets.py [poems.txt]
Needs python3-pil, lame and fonts-droid-fallback (Debian packages).

menu.dat (big-endian): int count; count int absolute offsets; entries. Entry i is menu -(i+1):
int widgetCount, then per widget byte class, int x, y, w, h, byte id, byte parentId and the
class fields (see the writers below, which follow app.menu.MenuData). Coordinates are absolute
on 800 x 480. actionId = (kind << 16) | (code << 8) | param, -1 = none; kind is always
FormConst.ACTION_CUSTOM (0), code a CustomConst code, param a list item's index in its page.
"""
import os, shutil, struct, subprocess, sys, wave, math
from PIL import Image, ImageDraw, ImageFont

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
OUT = os.path.join(ROOT, 'src', 'main', 'assets')
FONT = '/usr/share/fonts/truetype/droid/DroidSansFallbackFull.ttf'

def path(rel):
	p = os.path.join(OUT, rel)
	os.makedirs(os.path.dirname(p), exist_ok=True)
	return p

def utf(s):
	"""Java DataOutputStream.writeUTF (modified UTF-8)."""
	b = bytearray()
	e = s.encode('utf-16-be', 'surrogatepass')
	for u in struct.unpack('>%dH' % (len(e) // 2), e):
		if 0 < u < 0x80:
			b.append(u)
		elif u < 0x800:
			b += bytes([0xC0 | u >> 6, 0x80 | u & 0x3F])
		else:
			b += bytes([0xE0 | u >> 12, 0x80 | u >> 6 & 0x3F, 0x80 | u & 0x3F])
	return struct.pack('>H', len(b)) + bytes(b)

# ---------------------------------------------------------------- poem tables

def poems(src):
	rows = [l.rstrip('\n').split('\t') for l in open(src, encoding='utf-8')
		if l.strip() and not l.startswith('#')]
	assert len(rows) == 75, len(rows)
	sp = struct.pack('>i', 75)
	for pid, title, author, points, text in rows:
		sp += struct.pack('>i', 0) + utf(str(int(pid))) + utf(title) + utf(author) + utf(text) + utf(str(int(points)))
	open(path('a/s.p'), 'wb').write(sp)
	ip = struct.pack('>i', 15)
	for k in range(15):
		ip += struct.pack('>i', 0) + utf(str(k)) + utf(','.join(str(5 * k + i) for i in range(1, 6)))
	open(path('a/in.p'), 'wb').write(ip)

# ---------------------------------------------------------------- layouts

# menu.txt images (index = layout image id). Widgets stretch their images, so these are tiny,
# except TextButton images (lock, item, coin), which set their widget's size.
IMAGES = ['bg', 'dlg', 'btn', 'btn_p', 'box', 'lock', 'item', 'coin', 'paper', 'dk']
BG, DLG, BTN, BTNP, BOX, LOCK, ITEM, COIN, PAPER, DK = range(len(IMAGES))
WHITE, INK = 0xFFFFFF, 0x3A2A1A

def act(code, param=0):
	return code << 8 | param

def text(s):
	b = s.encode('utf-8')
	assert len(b) <= 127
	return bytes([len(b)]) + b

class Menu:
	def __init__(self, mid):
		self.mid, self.w = mid, []

	def put(self, cls, r, i, pid, body):
		self.w.append(struct.pack('>b4ibb', cls, *r, i, pid) + body)

	def root(self, img, dialog=False, r=(0, 1, 800, 480)):
		# a MainPanel is placed one pixel above its stored y, so y = 1 puts it at 0
		self.put(1 if dialog else 0, r, 0, self.mid, struct.pack('>6ib', img, -1, -1, -1, -1, -1, 0))

	def mb(self, i, pid, r, a=-1, img=-1, pimg=-1):
		self.put(2, r, i, pid, struct.pack('>7i', img, -1, pimg, -1, a, -1, -1))

	def lst(self, i, pid, r, cols, rows):
		self.put(3, r, i, pid, struct.pack('>3b3i', 0, cols, rows, 0, 0, 0))

	def tp(self, i, pid, r, col=WHITE, align=3, ls=0, bg=-1, s=''):
		self.put(4, r, i, pid, text(s) + struct.pack('>i2b6i', col, align, ls, bg, -1, -1, -1, -1, 20))

	def tb(self, i, pid, r, s='', col=WHITE, img=-1):
		self.put(5, r, i, pid, text(s) + struct.pack('>4ib6i', col, col, 0, 0, 3, img, -1, -1, -1, -1, -1))

	def btn(self, i, pid, r, code, word, wid):
		"""A clickable MenuButton plus a child TextButton holding its word."""
		self.mb(i, pid, r, act(code), BTN, BTNP)
		self.tb(wid, i, r, word)

	def data(self):
		return struct.pack('>i', len(self.w)) + b''.join(self.w)

def layouts():
	m = {}
	# -1 CoinShop
	c = m[-1] = Menu(-1)
	c.root(BG)
	c.mb(31, 0, (600, 15, 180, 45), img=BOX)
	c.tb(8, 31, (605, 15, 60, 45), '金币')
	c.tp(32, 31, (665, 15, 110, 45))
	c.lst(2, 0, (130, 80, 540, 300), 3, 2)
	c.mb(3, 2, (130, 80, 540, 300))
	cells = [(5, 60, 6, 7), (45, 62, 61, 67), (48, 63, 49, 50), (51, 64, 52, 53), (54, 65, 55, 56), (57, 66, 58, 59)]
	for k, (cell, icon, amount, price) in enumerate(cells):
		x, y = 130 + k % 3 * 185, 80 + k // 3 * 160
		c.mb(cell, 3, (x, y, 170, 140), act(0, k), BTN, BTNP)
	for k, (cell, icon, amount, price) in enumerate(cells):
		x, y = 130 + k % 3 * 185, 80 + k // 3 * 160
		c.tb(icon, cell, (x + 61, y + 10, 48, 48), img=COIN)
		c.tp(amount, cell, (x + 5, y + 62, 160, 32))
		c.tp(price, cell, (x + 5, y + 98, 160, 32))
	c.btn(4, 0, (340, 405, 120, 50), 1, '关闭', 9)
	# -2 SectionForm / PoemForm
	c = m[-2] = Menu(-2)
	c.root(BG)
	c.tb(1, 0, (250, 15, 300, 50), '诗词赏析')
	c.lst(3, 0, (200, 75, 400, 330), 1, 5)
	c.mb(4, 3, (200, 75, 400, 330))
	for k, i in enumerate((5, 105, 106, 107, 108)):
		c.mb(i, 4, (200, 75 + 68 * k, 400, 58), act(4, k), -1, BTNP)
	for k, i in enumerate((64, 110, 111, 112, 113)):
		c.tb(i, 4, (200, 75 + 68 * k, 400, 58), col=INK, img=ITEM)
	c.btn(35, 0, (340, 415, 120, 50), 2, '返回', 2)
	# -3 LevelMapScene
	c = m[-3] = Menu(-3)
	c.root(BG)
	c.tp(20, 0, (20, 10, 50, 50))
	c.tp(22, 0, (80, 20, 180, 30), align=4)
	c.mb(39, 0, (600, 15, 180, 45), img=BOX)
	c.tb(12, 39, (605, 15, 60, 45), '金币')
	c.tp(40, 39, (665, 15, 110, 45))
	c.lst(10, 0, (156, 80, 488, 312), 5, 5)
	c.mb(11, 10, (156, 80, 488, 312))
	ids = iter(i for i in range(41, 128) if i != 80)
	cells = [(next(ids), next(ids), next(ids)) for j in range(25)]
	for j, (cell, lock, num) in enumerate(cells):
		c.mb(cell, 11, (156 + j % 5 * 100, 80 + j // 5 * 64, 88, 56), act(5, j), BTN, BTNP)
	for j, (cell, lock, num) in enumerate(cells):
		x, y = 156 + j % 5 * 100, 80 + j // 5 * 64
		c.tb(lock, cell, (x + 4, y + 4, 80, 48), img=LOCK)
		c.tp(num, cell, (x, y, 88, 56))
	c.btn(13, 0, (150, 410, 140, 50), 7, '诗词赏析', 14)
	c.btn(80, 0, (330, 410, 140, 50), 6, '商城', 15)
	c.btn(16, 0, (510, 410, 140, 50), 2, '主菜单', 17)
	# -4 InfoScene
	c = m[-4] = Menu(-4)
	c.root(BG)
	c.tp(2, 0, (100, 70, 600, 330), INK, 4, 6, PAPER)
	c.btn(1, 0, (340, 415, 120, 50), 2, '返回', 3)
	# -5 SoundForm
	c = m[-5] = Menu(-5)
	c.root(BG)
	c.tp(42, 0, (20, 10, 50, 50))
	c.tp(36, 0, (80, 20, 180, 30), align=4)
	c.tp(37, 0, (200, 20, 400, 44), INK, bg=PAPER)
	c.tp(8, 0, (200, 66, 400, 32), INK, bg=PAPER)
	# line spacing 0: the longest poem (14 lines at 20 px) fits the 290 px panel
	c.tp(4, 0, (150, 108, 500, 290), INK, 4, 0, PAPER)
	c.mb(10, 0, (700, 108, 60, 60), act(8), BTN, BTNP)
	c.tb(38, 10, (700, 108, 60, 60), '朗读')
	c.btn(29, 0, (340, 415, 120, 50), 2, '返回', 1)
	# -6 MessageForm
	c = m[-6] = Menu(-6)
	c.root(DLG, True, (200, 120, 400, 240))
	c.tp(1, 0, (220, 140, 360, 130), align=3)
	c.btn(2, 0, (230, 290, 140, 50), 9, '确定', 4)
	c.btn(3, 0, (430, 290, 140, 50), 10, '取消', 5)
	# -7 WordPuzzleForm
	c = m[-7] = Menu(-7)
	c.root(BG)
	c.mb(34, 0, (0, 0, 800, 270))
	c.tp(29, 34, (20, 10, 100, 40))
	c.tp(59, 34, (120, 10, 60, 40))
	c.tp(60, 34, (20, 60, 50, 50))
	c.tp(46, 34, (370, 10, 60, 40), 0xFFFF00)
	c.mb(43, 34, (200, 60, 400, 200))
	c.tp(45, 43, (200, 60, 400, 200), 0xF9E9CE, 1, 8, DK)
	c.mb(41, 34, (600, 5, 190, 45), img=BOX)
	c.tb(10, 41, (605, 5, 60, 45), '金币')
	c.tp(42, 41, (665, 5, 120, 45))
	c.btn(40, 0, (630, 70, 140, 50), 11, '提示', 11)
	c.btn(57, 0, (630, 140, 140, 50), 12, '暂停', 12)
	c.btn(47, 0, (630, 410, 140, 50), 2, '返回', 13)
	c.mb(5, 0, (200, 280, 400, 115))
	rects = [(200 + k % 2 * 210, 280 + k // 2 * 65, 190, 50) for k in range(4)]
	for k in range(4):
		c.mb(6 + k, 5, rects[k], act(13, k), BTN, BTNP)
	for k in range(4):
		c.tb(14 + k, 5, rects[k])
	# -8 HeaderScene
	c = m[-8] = Menu(-8)
	c.root(DLG, True, (150, 90, 500, 300))
	c.tb(1, 0, (200, 110, 400, 120))
	c.mb(2, 0, (190, 290, 140, 50), act(15), BTN, BTNP)
	c.tb(9, 2, (190, 290, 140, 50))
	c.btn(8, 0, (470, 290, 140, 50), 2, '返回', 3)
	# -9 MainMenu
	c = m[-9] = Menu(-9)
	c.root(BG)
	c.tb(2, 0, (200, 60, 400, 80), '诗词填空')
	c.mb(13, 0, (290, 170, 220, 230))
	c.btn(3, 13, (300, 180, 200, 60), 16, '开始游戏', 20)
	c.btn(6, 13, (300, 260, 200, 60), 17, '游戏帮助', 21)
	c.btn(8, 13, (300, 340, 200, 60), 18, '退出游戏', 22)
	c.mb(15, 0, (720, 20, 60, 60), act(19), BTN, BTNP)
	c.tb(14, 15, (720, 20, 60, 60), '音乐')
	# -10 CallbackHolder (pause)
	c = m[-10] = Menu(-10)
	c.root(DLG, True, (250, 80, 300, 320))
	c.tb(1, 0, (250, 95, 300, 50), '暂停')
	c.btn(2, 0, (310, 160, 180, 50), 20, '继续游戏', 5)
	c.btn(3, 0, (310, 230, 180, 50), 2, '返回关卡', 6)
	c.btn(4, 0, (310, 300, 180, 50), 6, '商城', 7)

	blobs = [m[-1 - i].data() for i in range(10)]
	off, table = 4 + 4 * len(blobs), b''
	for b in blobs:
		table += struct.pack('>i', off)
		off += len(b)
	open(path('a/menu.dat'), 'wb').write(struct.pack('>i', len(blobs)) + table + b''.join(blobs))
	names = ''.join(n + '.png,' for n in IMAGES)
	open(path('a/menu.txt'), 'w', encoding='utf-8', newline='').write(names)

# ---------------------------------------------------------------- art

def font(size):
	return ImageFont.truetype(FONT, size)

def png(rel, w, h, fill, shape='rect', word=None, size=24, ink=WHITE, inset=0):
	im = Image.new('RGBA', (w, h), (0, 0, 0, 0))
	d = ImageDraw.Draw(im)
	box = (inset, inset, w - 1 - inset, h - 1 - inset)
	col = fill if isinstance(fill, tuple) else ((fill >> 16) & 255, (fill >> 8) & 255, fill & 255, 255)
	if shape == 'oval':
		d.ellipse(box, col)
	elif shape == 'tri':
		d.polygon([(0, 0), (w - 1, h // 2), (w // 2, h - 1)], col)
	else:
		d.rectangle(box, col)
	if word:
		d.text((w // 2, h // 2), word, (ink >> 16 & 255, ink >> 8 & 255, ink & 255), font(size), 'mm')
	im.save(path(rel), optimize=True)
	return im

def guide(rel, hint):
	im = Image.new('RGB', (800, 480), (31, 58, 77))
	d = ImageDraw.Draw(im)
	d.rectangle((180, 110, 620, 390), (245, 236, 215))
	for k, line in enumerate(hint):
		d.text((400, 180 + 44 * k), line, (58, 42, 26), font(26), 'mm')
	d.rectangle((368, 309, 468, 364), (160, 82, 45), (90, 40, 20), 3)
	d.text((418, 336), '关闭', (255, 255, 255), font(24), 'mm')
	im.save(path(rel), optimize=True)

def art():
	g = 'g/img/'
	for n, w, h, c, *o in [('bg', 8, 8, 0x1F3A4D), ('dlg', 8, 8, 0x263238), ('btn', 8, 8, 0xA0522D),
			('btn_p', 8, 8, 0x2E6DA4), ('box', 8, 8, (0, 0, 0, 90)), ('lock', 80, 48, 0x707070),
			('item', 400, 58, 0xE8D5A9, 'rect', 4), ('coin', 48, 48, 0xF1C40F, 'oval'),
			('paper', 8, 8, 0xF5ECD7), ('dk', 8, 8, 0x2A2016), ('g25', 80, 48, 0x2E8B57)]:
		png(g + n + '.png', w, h, c, o[0] if o else 'rect', inset=o[1] if len(o) > 1 else 0)
	badges = {'g11': 0xCD7F32, 'g12': 0x8B5A2B, 'g37': 0xC0C0C0, 'g38': 0x708090, 'g33': 0xFFD700,
		'g34': 0xDAA520, 'g17': 0x00A86B, 'g18': 0x2F6F4F, 'g67': 0x9B59B6, 'g68': 0x5B2C6F}
	for n, c in badges.items():
		png(g + n + '.png', 50, 50, c, 'oval')
	for n, c in [('g35', 0x5D7B8C), ('g36', 0xE67E22), ('g44', 0x7F7F7F), ('g45', 0x27AE60)]:
		png(g + n + '.png', 60, 60, c, 'oval')
	png(g + 'g46.png', 400, 120, 0x8E2B2B, word='闯关失败', size=40)
	png(g + 'g49.png', 400, 120, 0xD4A017, word='闯关成功', size=40)
	png(g + 'g50.png', 140, 50, 0x27AE60, word='下一关')
	png(g + 'g47.png', 140, 50, 0xC0392B, word='重试')
	for k, c in zip((7, 8, 9), (0xFFF59D, 0xFFEB3B, 0xFBC02D)):
		png(g + 'frameCornerTp%d.png' % k, 20, 20, c)
		png(g + 'frameCenterTp%d.png' % k, 20, 20, c, 'oval')
	# DialogState draws the bubble text in white, so the bubble is dark with a light rim
	im = png('a/dialog.png', 460, 300, 0xF5ECD7)
	ImageDraw.Draw(im).rounded_rectangle((6, 6, 453, 293), 18, (52, 73, 94))
	im.save(path('a/dialog.png'), optimize=True)
	png('a/touch.png', 40, 40, 0xE53935, 'tri')
	guide('menu/main/0.png', ['点击关闭继续'])
	guide('menu/main/1.png', ['每关三道题，答对两道即可过关', '点击关闭继续'])
	guide('menu/main/2.png', ['拖动列表可以翻页', '点击关闭继续'])
	shutil.copyfile(FONT, path('g/x.ttf'))

# ---------------------------------------------------------------- sounds and scripts

def mp3(rel, secs, tone):
	rate, wav = 22050, path(rel)[:-3] + 'wav'
	n = int(rate * secs)
	with wave.open(wav, 'wb') as f:
		f.setnchannels(1)
		f.setsampwidth(2)
		f.setframerate(rate)
		f.writeframes(b''.join(struct.pack('<h', int(tone(i / rate, i / n))) for i in range(n)))
	subprocess.run(['lame', '--quiet', '-m', 'm', '-b', '32', wav, path(rel)], check=True)
	os.remove(wav)

def sounds():
	# 4 s of 220 + 330 Hz (whole cycles, so it loops), gently pulsing
	mp3('sound/bg.mp3', 4, lambda t, p: 2500 * (1 + 0.3 * math.sin(2 * math.pi * p))
		* (math.sin(2 * math.pi * 220 * t) + 0.5 * math.sin(2 * math.pi * 330 * t)))
	mp3('sound/tap.mp3', 0.06, lambda t, p: 9000 * (1 - p) ** 2 * math.sin(2 * math.pi * 1200 * t))

def scripts():
	rows = {'one': ['3,新手指引,0,3,欢迎来到诗词填空！#点击屏幕继续。', '5,1',
			'4,点击屏幕中间的开始游戏按钮，进入关卡地图开始答题吧！',
			'1,ui,MENU_SYCT_XXBJ_KSYXAN,custom,CUSTOM_KSYX,0'],
		'len': ['4,点击任意一节诗词，就能查看这一节收录的五首诗。', '5,2']}
	for n, r in rows.items():
		open(path('a/%s.txt' % n), 'wb').write('\n'.join(r).encode('gbk'))

if __name__ == '__main__':
	layouts()
	art()
	sounds()
	scripts()
	src = sys.argv[1] if len(sys.argv) > 1 else os.path.join(ROOT, 'tools', 'poems.txt')
	if os.path.exists(src):
		poems(src)
	else:
		print('no', src, '- poem tables not written')
